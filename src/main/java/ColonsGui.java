import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class ColonsGui extends Frame {

    // Components de la interficie
    // Zones de text
    TextField  camp1, camp2;
    // Barres de desplacament
    Scrollbar  slider1, slider2;
    // Botons
    Button  calcular, guardar, sortir;
    // Textos informatius
    Label  label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12 ;

    // interficie amb el calcul
    ColonsCalculs calcul = null;
    ColonsDibuix representacio1 = null;
    ColonsDibuix representacio2 = null;


    // parametres de la interficie
    String nom="sensenom.dat";  // nom per defecte del fitxer
    /**
     * These are set from command-line flags before init, and are read in calcular and guardar.
     */
    boolean plot=false;         // generar gnuplot
    boolean eps=false;          // generar eps

    // parametres inicials de l'experiment
    int distancia = 10;         // unitats de mida per a cada casella
    int c1 = 50;                // percentatge de caselles habitades
    int c2 = 75;                // percentatge de caselles infectades
    int nmax = 20;              // mida de l'area habitable (caselles per fila o columna)
    int kmax = 100;             // passos de temps en l'experiment

    // resultats que anotem
    int n = 0;
    int nnmax = 0;
    int total = 0;


// Constructor de la classe
//   --------------------------------------------------

    ColonsGui(String nom) {
        // La finestra te el nom rebut com a parametre
        super(nom);
    }


  // Definicio de la interficie grafica

    public void init() {

      // La finestra te un manager Grid amb una sola columna que gestiona el disseny dels seus components i hi afegix els components
      setLayout(new GridLayout(0, 1, 10, 10));

       // Creem cada component al seu lloc i li donem el nom i una linia de text

      camp1 = new TextField( Integer.toString(nmax) );    // valor per defecte

       camp2 = new TextField( Integer.toString(kmax) );    // valor per defecte

      // The values range from 0 to 100, because the maximum 101 minus the visible amount 1 gives
      // 100. c1 and c2 change only through scroll events.
      slider1 = new Scrollbar(Scrollbar.HORIZONTAL,c1,1,0,101);

       slider2 = new Scrollbar(Scrollbar.HORIZONTAL,c2,1,0,101);

       calcular = new Button("Calcular");
       guardar = new Button("Guardar");
       sortir = new Button("Sortir");

       label1 = new Label("Mida del tauler");
       label2 = new Label("Passos de temps");
       label3 = new Label("% Caselles habitables/total");
       label4 = new Label("% Caselles habitades/habitables");
       label5 = new Label("Caselles habitades (al final)");
       label6 = new Label(Integer.toString(n));
       label7 = new Label("Caselles habitables");
       label8 = new Label(Integer.toString(nnmax));
       label9 = new Label("Nombre total de caselles");
       label10 = new Label(Integer.toString(total));
       label11 = new Label(Integer.toString(c1));
       label12 = new Label(Integer.toString(c2));

        // Els afegim a la finestra, aquestos uns a continuacio dels altres

      add(label1);
       add(camp1);
       add(label2);
       add(camp2);
       add(label3);
       add(label11);
       add(slider1);
       add(label4);
       add(label12);
       add(slider2);
       add(label5);
       add(label6);
       add(label7);
       add(label8);
       add(label9);
       add(label10);

       add(calcular);
       add(guardar);
       add(sortir);

        // La finestra calcula les mides adequades per als seus components
        pack();

      //  Desactivacions
      guardar.disable();

    }

    // Aquesta funcio controla i sincronitza les possibles opcions d'entrada:
    // pulsar botons i camps de text

    @Override
    public boolean action(Event ev, Object arg) {

        // accioBoto dispatches on the label text, so button labels and its comparisons must match.
        if (ev.target instanceof Button ) return accioBoto((String) arg);
        if (ev.target instanceof TextField ) return accioCamp((TextField) ev.target);
        else return true;

    }


    // Tractament de botons
    //--------------------------
    public boolean accioBoto(String label) {

        if (label.equals("Calcular")) {calcular(); }
        if (label.equals("Guardar")) {guardar(); }
        if (label.equals("Sortir")) System.exit(0);

        return true;
    }

    // Tractament de lectura de camps de text
    //----------------------------------
    public boolean accioCamp(TextField w) {
      return true;
    }



// Funcions de control de l'interficie
//----------------------------------------

// Crida els calculs principals

  public void calcular() {

    //  la gestio de l'utilitzacio del boto calcular

    // Agafa els valors dels atributs com a dades inicials de l'experiment
    int nmaxAnterior = nmax, kmaxAnterior = kmax;
    try {
    nmax = Integer.parseInt(camp1.getText());
    kmax = Integer.parseInt(camp2.getText());

    // Fem un pas d'inicialitzacio i execucio d'un experiment i un cop acabat obtenim les poblacions
    calcul = new ColonsCalculs(nmax,c1,c2,kmax);
    } catch (NumberFormatException | NegativeArraySizeException e) {
      // valors no valids: es conserva el calcul anterior i s'avisa l'usuari
      nmax = nmaxAnterior; kmax = kmaxAnterior;
      avisar("La mida del tauler i els passos de temps han de ser enters no negatius");
      return;
    }

     // sortida de dades per a gnuplot si s'ha demanat
    if (plot == true) {
       int i;
       System.out.println( "plot '-' with points");

       // This writes inline gnuplot data to standard output. The lone "e" line ends the data
       // block.
       for (i = 0; i < kmax; i++) System.out.println( Integer.toString(i) + " " + Double.toString(calcul.trajectory[i])) ;

       System.out.println( "e" );
       }

        // recuperem els parametres que ens interessen de l'experiment
        n = calcul.n;
        // At this point calcul.nmax is the occupied-cell count, not the board size.
        nnmax = calcul.nmax;
        total = calcul.total;

         // presentacio en pantalla del que hem calculat
         label6.setText(Integer.toString(n));
         label8.setText(Integer.toString(nnmax));
         label10.setText(Integer.toString(total));

         // representacio del repartiment inicial i final en dos taulers
        //dibuix inicial
       if (representacio1 == null) representacio1 = new ColonsDibuix(this,"Inici", false);
        // la finestra pren la mida del tauler d'aquest calcul
        representacio1.invalidate();
        representacio1.pack();
        representacio1.show();
        representacio1.tapete.repaint();

        // dibuix final
       if (representacio2 == null) representacio2 = new ColonsDibuix(this,"Final", true);
        representacio2.invalidate();
        representacio2.pack();
        representacio2.show();
        representacio2.tapete.repaint();

   // Hora de activar el boto guardar
       guardar.enable();

    }


    public void guardar() {

      FileWriter nouFitxer = null;
    try {

        File fitxer = demanarFitxer();

      int i;
        boolean b=true;

        if (fitxer!=null) {

        // comprovar existencia i demanar confirmacio de sobreescriptura
         if (fitxer.exists() == true) b= demanarConfirmacio();

         //   si es pot escriure, creem el fitxer
         if (b==true) {
            nouFitxer = new FileWriter(fitxer);   // Crear objecte de fitxer

   //     ordres per a generar el grafic eps directament (boleana eps)
          if (eps == true)
            {
            nouFitxer.write("set terminal postscript eps color \n");
            // nom is the chosen file name, so the default gives sensenom.dat.eps.
            nouFitxer.write("set output '" + nom + ".eps' \n");
            nouFitxer.write("plot '-' with points \n");
            }

            // kmax changes only in calcular, so it matches the trajectory length.
            for (i = 0; i < kmax; i++) {
            nouFitxer.write(Integer.toString(i) + " " +
                Double.toString(calcul.trajectory[i]) + "\n");
             }
          if (eps == true)  nouFitxer.write("e \n");

            nouFitxer.close();
          } // fi del control de b

        }

        }  catch (IOException e) {
          // el fitxer es tanca igualment i l'usuari sap que no s'ha guardat
          try { if (nouFitxer != null) nouFitxer.close(); } catch (IOException e2) {}
          avisar("No s'ha pogut guardar: " + e.getMessage());
        }       // fi guardar

       }


    // Apartat de control de la finestra de dialeg de confirmacio de sobreescriptura

    public boolean demanarConfirmacio() {
        ColonsDialegConfirmar  conf = new ColonsDialegConfirmar(this);
        conf.show();
        conf.dispose();
        return conf.getOpcio();
    }

    // Avis a l'usuari quan una accio no s'ha pogut fer, en una finestra de dialeg com la de confirmacio
    public void avisar(String text) {
        ColonsDialegConfirmar avis = new ColonsDialegConfirmar(this);
        avis.setTitle("Avis");
        avis.label.setText("  " + text);
        avis.remove(avis.cancel);
        avis.pack();
        avis.show();
        avis.dispose();
    }


 // Apartat de control de la finestra de dialeg de seleccio de fitxer per sortida
  public File demanarFitxer(){

    FileDialog dialeg = null;
    File selecciones = null;

   try {

     dialeg = new FileDialog(this,"Guardar",FileDialog.SAVE);
     dialeg .setFile( nom );
     dialeg .show();
     // If the dialog is cancelled, getFile returns null. Then new File(directori, null) throws
     // NullPointerException, and the catch below resets nom and returns null.
     nom = dialeg.getFile(); // obtenir el nom
     String directori = dialeg.getDirectory();
     selecciones = new File(directori,nom); // unir el directori i el nom
       }
      catch (NullPointerException np) {selecciones = null; nom = "sensenom.dat"; }

      return selecciones;
  }


// control d'altres events generals de la interficie

 public boolean handleEvent(Event event) {

        switch(event.id) {

        // exit never returns, so this case never falls through into the scroll cases.
        case Event.WINDOW_DESTROY: System.exit(0);

       case Event.SCROLL_LINE_UP:
        case Event.SCROLL_LINE_DOWN:
        case Event.SCROLL_PAGE_UP:
        case Event.SCROLL_PAGE_DOWN:
        case Event.SCROLL_ABSOLUTE:
            if (event.target==slider1) c1=lectura(event);
            if (event.target==slider2) c2=lectura(event);
    }
    // The default handler must still run so that action events reach action().
    return super.handleEvent(event);
  }


 public int lectura(Event event){

      // For scrollbar events, arg is the slider value as an Integer.
      int  a = ((Integer)event.arg).intValue();
            if (event.target==slider1)  label11.setText( Integer.toString(a));
          if (event.target==slider2)  label12.setText( Integer.toString(a) );

        return a;

  }


}
