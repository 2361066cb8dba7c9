/*
 * Window holding one board canvas; solucio true draws the final state, false the initial layout.
 */
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;

class ColonsDibuix extends Dialog {

	 ColonsTapete tapete;

	ColonsDibuix (Frame mare, String nom, boolean solucio) {

	 super(mare, nom);

	 tapete = new ColonsTapete(mare, solucio);

         setLayout(new GridLayout(0, 1, 10, 10));

         add(tapete);

         pack();

         }

 }
