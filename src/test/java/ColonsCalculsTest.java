import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Regles de l'experiment
public class ColonsCalculsTest {

    static int comptar(int[][] tauler, int valor) {
        int n = 0;
        for (int[] fila : tauler) for (int casella : fila) if (casella == valor) n++;
        return n;
    }

    @Test(timeout = 60000)
    public void regles() {
        ColonsCalculs c = new ColonsCalculs(20, 50, 40, 30);
        // pc% de les caselles ocupades, ni% d'aquestes malaltes al principi
        assertEquals(200, c.nmax);
        assertEquals(80, comptar(c.initial, 2));
        assertEquals(120, comptar(c.initial, 1));
        // les caselles lliures continuen lliures i les colones continuen colones
        for (int i = 0; i < 20; i++)
            for (int j = 0; j < 20; j++) assertEquals(c.initial[i][j] == 0, c.state[i][j] == 0);
        assertEquals(30, c.trajectory.length);
        for (int infectats : c.trajectory) assertTrue(infectats <= 200);
        assertEquals(comptar(c.state, 2), c.trajectory[29]);
        assertEquals(c.trajectory[29], c.n);

        // en un pas, nomes s'encomana una colona amb un vei malalt (vores periodiques)
        int m = 60;
        ColonsCalculs u = new ColonsCalculs(m, 60, 20, 1);
        for (int i = 0; i < m; i++)
            for (int j = 0; j < m; j++)
                if (u.initial[i][j] == 1 && u.state[i][j] == 2)
                    assertTrue(u.initial[(i + m - 1) % m][j] == 2 || u.initial[(i + 1) % m][j] == 2
                            || u.initial[i][(j + m - 1) % m] == 2 || u.initial[i][(j + 1) % m] == 2);

        // sense malalts al principi, ningu no emmalalteix
        ColonsCalculs sans = new ColonsCalculs(10, 60, 0, 20);
        assertEquals(0, comptar(sans.state, 2));
        for (int infectats : sans.trajectory) assertEquals(0, infectats);

        // sense passos, n es el nombre inicial de malalts
        ColonsCalculs zero = new ColonsCalculs(10, 60, 50, 0);
        assertEquals(30, zero.n);
        assertEquals(30, comptar(zero.initial, 2));

        // un tauler de mes de 1000 caselles per costat s'omple sencer
        ColonsCalculs gran = new ColonsCalculs(1001, 100, 0, 0);
        assertEquals(1001 * 1001, comptar(gran.initial, 1));
    }
}
