/*
 * Drives the Colons window through real AWT components: events go to buttons and scroll bars on
 * the AWT thread, as a click would, and the tests then check GUI fields, labels, open windows,
 * captured console output and written files. The respondre helper runs an action that opens a
 * modal ColonsDialegConfirmar and presses one of its buttons from a second thread. The @After
 * method disposes every window so that no frame is left over for the next test. The tests cover
 * startup through main, scroll bars, calculation, saving and confirmation.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

// Proves de la finestra en finestres AWT reals (sota Xvfb si no hi ha pantalla)
public class ColonsTest {

    // Lliura l'esdeveniment al component en el fil d'AWT i espera; les excepcions arriben a la prova
    static void enviar(AWTEvent ev) throws Exception {
        // invokeAndWait blocks until dispatch ends, so the asserts that follow see the handler's
        // effects. An exception in the handler comes back as an InvocationTargetException.
        EventQueue.invokeAndWait(() -> ((Component) ev.getSource()).dispatchEvent(ev));
    }

    static void pulsar(Button boto) throws Exception {
        // The action command is the button's label, which matches what a real click sends.
        enviar(new ActionEvent(boto, ActionEvent.ACTION_PERFORMED, boto.getLabel()));
    }

    // Com Colons.main: init i show
    static ColonsGui obrir(ColonsGui gui) {
        gui.init();
        gui.show();
        return gui;
    }

    @After
    public void tancar() {
        // This also closes dialogs and the two plot windows, so the frame search in inici cannot
        // pick up one from an earlier test.
        for (Window w : Window.getWindows()) w.dispose();
    }

    @Test
    public void inici() {
        Colons.main(new String[] {"--gnuplot", "altre", "-e"});
        ColonsGui gui = null;
        // This keeps the last showing ColonsGui. If none is found, gui stays null and the next
        // line fails.
        for (Frame f : Frame.getFrames()) if (f instanceof ColonsGui && f.isShowing()) gui = (ColonsGui) f;
        assertEquals("Colons", gui.getTitle());
        assertTrue(gui.plot);
        assertTrue(gui.eps);
        assertFalse(gui.guardar.isEnabled());
        assertEquals(gui.c1, gui.slider1.getValue());
        assertEquals(gui.c2, gui.slider2.getValue());
    }

    @Test
    public void barres() throws Exception {
        ColonsGui gui = obrir(new ColonsGui("Colons"));
        // A programmatic setValue on an AWT Scrollbar fires no listener, so the same value is then
        // sent as an explicit event. Both the TRACK and UNIT_INCREMENT adjustment types are
        // covered.
        gui.slider1.setValue(30);
        enviar(new AdjustmentEvent(gui.slider1, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 30, true));
        gui.slider2.setValue(76);
        enviar(new AdjustmentEvent(gui.slider2, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.UNIT_INCREMENT, 76));
        assertEquals(30, gui.c1);
        assertEquals("30", gui.label11.getText());
        assertEquals(76, gui.c2);
        assertEquals("76", gui.label12.getText());
    }

    @Test(timeout = 30000)
    public void calcular() throws Exception {
        ColonsGui gui = obrir(new ColonsGui("Colons"));
        // With plot on, the calculation writes gnuplot input to System.out, which is captured
        // below.
        gui.plot = true;
        gui.c1 = 30;
        gui.camp2.setText("7");
        PrintStream consola = System.out;
        ByteArrayOutputStream sortida = new ByteArrayOutputStream();
        // The stream flushes on every println, and the finally block restores the console even if
        // the click throws.
        System.setOut(new PrintStream(sortida, true));
        try {
            pulsar(gui.calcular);
        } finally {
            System.setOut(consola);
        }
        int[] trajectoria = gui.calcul.trajectory;
        // 120 is 30 percent, the c1 set above, of the 400 cells shown in label10.
        assertEquals("120", gui.label8.getText());
        assertEquals("400", gui.label10.getText());
        assertEquals(Integer.toString(trajectoria[6]), gui.label6.getText());
        assertTrue(gui.representacio1.isShowing());
        assertTrue(gui.representacio2.isShowing());
        assertTrue(gui.guardar.isEnabled());
        String[] linies = sortida.toString().split("\n");
        // There are 9 lines: the plot command, 7 points for steps 0 to 6 as "step value" with the
        // value printed as a double, then "e".
        assertEquals(9, linies.length);
        assertEquals("plot '-' with points", linies[0]);
        for (int i = 0; i < 7; i++) assertEquals(i + " " + (double) trajectoria[i], linies[i + 1]);
        assertEquals("e", linies[8]);

        // un segon calcul amb un altre tauler canvia la mida de les dues finestres
        gui.camp1.setText("30");
        // camp2 still holds 7; only the board size changes.
        pulsar(gui.calcular);
        assertEquals(new Dimension(300, 300), gui.representacio1.tapete.getSize());
        assertEquals(new Dimension(300, 300), gui.representacio2.tapete.getSize());

        // un valor que no es un enter no negatiu s'avisa i es conserva el calcul anterior
        int[][] estat = gui.calcul.state;
        gui.camp1.setText("15");
        // A non-number and a negative get the same warning. nmax and kmax keep 30 and 7 even
        // though camp1 now reads 15.
        for (String passos : new String[] {"x", "-1"}) {
            gui.camp2.setText(passos);
            assertTrue(respondre(true, () -> { pulsar(gui.calcular); return null; }).contains("enters no negatius"));
            assertEquals(30, gui.nmax);
            assertEquals(7, gui.kmax);
            assertTrue(estat == gui.calcul.state);
        }
    }

    @Test(timeout = 30000)
    public void guardar() throws Exception {
        // The temp file starts empty, so a length of 0 after declining proves nothing was written.
        File existent = File.createTempFile("colons", ".dat");
        File[] triat = {existent};
        boolean[] resposta = {false};
        // This replaces the file chooser and confirmation with answers read from one-element
        // arrays, which the test changes between clicks. nom is set only when a file is chosen.
        ColonsGui gui = obrir(new ColonsGui("Colons") {
            public File demanarFitxer() {
                if (triat[0] != null) nom = triat[0].getName();
                return triat[0];
            }
            public boolean demanarConfirmacio() {
                return resposta[0];
            }
        });
        gui.camp2.setText("5");
        pulsar(gui.calcular);
        int[] trajectoria = gui.calcul.trajectory;

        pulsar(gui.guardar);    // ja existeix i la resposta es no
        assertEquals(0, existent.length());
        resposta[0] = true;
        pulsar(gui.guardar);
        // Without eps there are 5 lines, one per step, and no gnuplot commands.
        List<String> linies = Files.readAllLines(existent.toPath());
        assertEquals(5, linies.size());
        for (int i = 0; i < 5; i++) assertEquals(i + " " + (double) trajectoria[i], linies.get(i));

        // un fitxer nou s'escriu sense confirmacio; amb eps, amb les ordres de gnuplot
        existent.delete();
        // The file no longer exists, so writing has to happen even though a confirmation would
        // answer no.
        resposta[0] = false;
        gui.eps = true;
        pulsar(gui.guardar);
        linies = Files.readAllLines(existent.toPath());
        assertEquals(9, linies.size());
        // eps output has 3 commands, 5 points and "e ", and each command line ends in a space.
        assertEquals("set terminal postscript eps color ", linies.get(0));
        assertEquals("set output '" + existent.getName() + ".eps' ", linies.get(1));
        assertEquals("plot '-' with points ", linies.get(2));
        assertEquals("0 " + (double) trajectoria[0], linies.get(3));
        assertEquals("e ", linies.get(8));

        // triar cancel.lat no escriu res
        existent.delete();
        // A null from the chooser stands for cancel.
        triat[0] = null;
        pulsar(gui.guardar);
        assertFalse(existent.exists());

        // si el fitxer no es pot crear, l'usuari en te avis
        triat[0] = new File(existent, "fitxer.dat");
        assertTrue(respondre(true, () -> { pulsar(gui.guardar); return null; }).contains("No s'ha pogut guardar"));
    }

    @Test(timeout = 30000)
    public void confirmar() throws Exception {
        ColonsGui gui = obrir(new ColonsGui("Colons"));
        boolean[] opcio = {false};
        // demanarConfirmacio blocks until a button of the modal dialog is pressed; respondre
        // presses accept, then cancel.
        respondre(true, () -> opcio[0] = gui.demanarConfirmacio());
        assertTrue(opcio[0]);
        respondre(false, () -> opcio[0] = gui.demanarConfirmacio());
        assertFalse(opcio[0]);
    }

    // Fa l'accio i, des d'un altre fil, pulsa un boto del dialeg modal quan es veu; torna el text del dialeg
    static String respondre(boolean acord, Callable<?> accio) throws Exception {
        // One-element array so the background thread can hand back the dialog text.
        String[] text = {null};
        Thread usuari = new Thread(() -> {
            try {
                ColonsDialegConfirmar dialeg = null;
                while (dialeg == null) {
                    // This polls every 50 ms with no limit of its own; the test timeouts bound the
                    // wait.
                    Thread.sleep(50);
                    for (Window w : Window.getWindows())
                        if (w instanceof ColonsDialegConfirmar && w.isShowing()) dialeg = (ColonsDialegConfirmar) w;
                }
                text[0] = dialeg.label.getText();
                // Called from this thread, invokeAndWait still runs, because a modal dialog keeps
                // pumping AWT events while the action waits.
                pulsar(acord ? dialeg.accept : dialeg.cancel);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, a thread stuck waiting cannot keep the JVM alive.
        usuari.setDaemon(true);
        usuari.start();
        accio.call();
        // Joining makes sure text[0] is set before it is returned.
        usuari.join();
        return text[0];
    }
}
