// Simulacio de colones

class Colons
{

    public static void main(String args[])
   {
    ColonsGui colons = null;

    int i;

    colons = new ColonsGui("Colons");

    // Comprovacio d'arguments
    for (i = 0; i < args.length; i++)
    {
     // "-p" or "--gnuplot" sets plot, so each Calcular also prints the infected count per step as
     // gnuplot points on standard output.
     if ((args[i].equals("-p")) | (args[i].equals("--gnuplot")))
      { 
        colons.plot = true;
      } 
    }
    
    for (i = 0; i < args.length; i++)
    {
     if ((args[i].equals("-e")) | (args[i].equals("--eps")))
      { 
        colons.eps = true;
      } 
    }
        
     // init builds and packs the components, so it must come before show.
     colons.init();
    
    
     colons.show();

   }

}
