/**
 * The whole experiment runs in the constructor. Afterwards state holds the final board, initial
 * the starting board and trajectory the infected count for each step.
 */
public class ColonsCalculs {


 int n, nmax, total ;                         // caselles infectades, habitades i totals
 int[][] state ;                           // 0, 1, 2, lliure, colona, colona malalta
 int[][] initial;
 int[] trajectory;

 // Constructor de l'objecte Calcul
 // size = mida del tauler en caselles, pc = % caselles colonitzades, ni = % infectada,  kmax = llargada de l'experiment
        ColonsCalculs(int size, int pc, int ni, int kmax)
  {

    // variables internes
    int k;                      //  pas
    int ii, jj;                 //  columnes
    int jj1, jj2, jj3;          //  columnes
    int jj4, alea5;             // control de malalties

   // localitzacions
    int x, y;

 // valors inicials de l'experiment
   nmax = size;          // mida del tauler
   state = new int[nmax][nmax];
   initial = new int[nmax][nmax];
   trajectory = new int[kmax];
   int[][] nou;                 // nou tauler
   nou = new int[nmax][nmax];

// preparacions de l'experiment
// ------------------------------------

  total = nmax*nmax;

// preparar matrius de calcul
 for (ii = 0; ii < nmax; ii++)
  {
  for (jj = 0; jj < nmax; jj++)
   {
    state[ii][jj] = 0;
    initial[ii][jj] = 0;
   }
  }

// primera ocupacio de l'area
  nmax = (pc * total)/100;

// primera ocupacio malalties
  ni = (ni*nmax)/100;

// primera ocupacio de l'area
   n = 0;
   // Random cells are drawn until enough free ones are hit. If pc is above 100, nmax exceeds total
   // and this loop never ends.
   while (n < nmax)
     {
      x = alea(size);
      y = alea(size);

      if (state[x][y] == 0)
        {
         state[x][y] = 1;
         initial[x][y] = 1;
         n = n + 1;     // suma d'ocupats
         } // condicio si
     } // end rau x,y rau

    // primera ocupacio malalties
     n = 0;
   // Only occupied cells are picked here, so with ni up to 100 the target never exceeds nmax.
   while (n < ni)
     {
      x = alea(size);
      y = alea(size);

      if (state[x][y] == 1)
        {
         state[x][y] = 2;
         initial[x][y] = 2;
         n = n + 1;     // suma d'infectats
         } // condicio si
     } // end rau x,y rau

 // inicialitzacio finalitzada

// Evolucio de les malalties
// ---------------------------------

 for (k = 0; k < kmax; k++)           // k = procediments per tots els pasos de temps
       {

        // inicialitzar el nou tauler
        for (ii = 0; ii < size; ii++)
         {
         for (jj = 0; jj < size; jj++)
          {
           nou[ii][jj] = 0;
          }
        }
        for (ii = 0; ii < size; ii++)
        {
        for (jj = 0; jj < size; jj++)
         {
         // si es una casella ocupada comprovar el contagi
         if (state[ii][jj] == 1)
           {

          // comprovar el contacte de malaltia per proximitat, condicions periodiques de tauler
          jj1 = (ii + size - 1) % size;         // ii - 1
          jj2 = (jj + size - 1) % size;         // jj - 1
          jj3 = (ii + 1) % size;                // ii + 1
          jj4 = (jj + 1) % size;                // jj + 1
          alea5 = 0;
            // comprovar les 4 direccions
            if (state[jj1][jj] == 2) alea5=1;
            if (state[ii][jj2] == 2) alea5=1;
            if (state[ii][jj4] == 2) alea5=1;
            if (state[jj3][jj] == 2) alea5=1;

            // alea5 is 0 or 1, so the product can equal 4 only when a neighbour is ill.
            if (alea5*alea(5)==4) {nou[ii][jj]=2;}
            else nou[ii][jj] = 1;      // amb veins malalts, probabilitat 1/5 malalt, 4/5 sa

           }// end rau condicio estat ii jj = 1
          // si es una colona malalta
          // --------------------------------------------------
           if (state[ii][jj] == 2)
            {
            if (alea(5)==4) {nou[ii][jj] = 1;}
            else nou[ii][jj] = 2;    // amb probabilitat 1/5 surt de la malaltia
            }
         }   // end rau jj

        } // end rau ii


// actualitzar el tauler amb el nou estat
// ------------------------------------------
      for (ii = 0; ii < size; ii++)
        {
        for (jj = 0; jj < size; jj++)
         {
             state[ii][jj] = nou[ii][jj];
         } // sortir de nou i jj
        } // sortir

// trajectoria dels contagiats

  n = 0;
// recompte dels infectats
        for (ii = 0; ii < size; ii++)
         {
          for (jj = 0; jj < size; jj++)
           {
         if (state[ii][jj]==2) {
         n = n + 1;
         } // fi el si
            }  // end rau jj
        }  // end rau ii
  // n ends with the count from the last step. With kmax 0 it keeps the initial infected count.
  trajectory[k] = n;



      } // end rau k
// fi calcul

   } // fi constructor


// funcio alea

 public int alea(int nen)
  {
   double drand;
   int ialea;

   drand = Math.random();
   // The result lies in 0..nen-1, so every cell of any board can be drawn. nen 0 throws
   // ArithmeticException. For nen 5 each value has chance 1/5.
   ialea = (int)(drand * nen);
   ialea = ialea % nen;

   return ialea;
  }


} // fi de Calculs
