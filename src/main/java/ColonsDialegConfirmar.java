import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

class ColonsDialegConfirmar extends Dialog {


   Button accept, cancel ;
   Label label ;
   boolean option = false;


//   Constructor, crea els components

     ColonsDialegConfirmar (Frame mare) {

    // The dialog is modal, so show() in demanarConfirmacio blocks until a button hides it.
    super(mare, "Confirmar", true);

      setLayout(new GridLayout(0, 1, 10, 10));

     accept = new Button("D'acord");
     cancel = new Button("Cancel.lar");
     label = new Label("  El fitxer ja existeix. Sobreescriure?");

      add(label);
      add(accept);
      add(cancel);

     pack();

    }


    //Es invocat quan pulsem un boto
    //Passem el control a una funcio especifica que sera diferent segons  e.target
    public boolean action(Event ev, Object arg) {
        // arg is the button label. accioBoto matches it against the texts set in the constructor.
        if (ev.target instanceof Button ) return accioBoto((String) arg);
        else return true;
    }

    //Funcio especifica per a tractar l'esdeveniment
    //Quin boto es?
    public boolean accioBoto(String label) {
        // option stays false unless D'acord is pressed.
        if (label.equals("D'acord")) {option = true; hide();}
        if (label.equals("Cancel.lar")) {option = false; hide();}
        return true;
    }


    public boolean getOpcio(){
      return option;
    }
 
 
}
