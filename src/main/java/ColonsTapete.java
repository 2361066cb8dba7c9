import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;

class ColonsTapete extends Canvas {

       ColonsGui  mare;
       Dimension minSize;
        int a1, a2;      // mides del tapete en pixels

       int  i, j;

	boolean  acabat;


// Constructor del tapete de dibuixos
// --------------------------------------------

        ColonsTapete(Frame mare, boolean solucio) {

        // The cast throws ClassCastException unless the owner is a ColonsGui.
        this.mare = (ColonsGui) mare;     // tapete principal
         this.acabat = solucio;   // boleana de resultat final

        }

// Moduls prefabricats
// ----------------------------

// referencia al preferredSize 
    public Dimension preferredSize() {
        // Returning the minimum size keeps the canvas fixed at that size in the layout.
        return minimumSize();
    }

// referencia al tamany mes petit
    public synchronized Dimension minimumSize() {
         // La mida segueix el tauler de l'ultim calcul: distancia 10 i nmax 20 donen 200 pixels.
         a1 = this.mare.distancia * this.mare.nmax;
         a2 = this.mare.distancia * this.mare.nmax;
        minSize = new Dimension(a1,a2);
        return minSize;
    }


// Contingut del tapet
// ----------------------------
// Modul de pintat en el que es va representant tota l'area habitada
// ------------------------------------------------------------------


   public void paint(Graphics g) {

    int color;

// dibuix de l'estat concret del tapete
// -------------------------------------------------

         for (i = 0; i < this.mare.nmax; i++)
          for (j = 0; j < this.mare.nmax; j++)
          {
             // Es pintat amb recuadros ple (colona malalta) o buit (colona)
             // segons el resultat final o el tauler inicial

             if (acabat==true)  // tauler final
              { color = this.mare.calcul.state[i][j];}
              else               // tauler inicial
              { color = this.mare.calcul.initial[i][j];}

              // Free cells (0) are not drawn. At distancia 10, the fill of 9 and the outline of 8
              // both cover 9 pixels, because drawRect spans width+1.
              if (color==2 ) g.fillRect(this.mare.distancia*i,this.mare.distancia*j,this.mare.distancia-1,this.mare.distancia-1);
              if (color==1 ) g.drawRect(this.mare.distancia*i,this.mare.distancia*j,this.mare.distancia-2,this.mare.distancia-2);

            } // fi rau i i j


       } // Fi metode paint


}
