/*
 * Process-wide singleton, created when the class loads, that hands every caller one shared
 * SecureRandom.
 */
package app.util.random;

import java.security.SecureRandom;
import java.util.Random;

/** the one source of random bytes. */
public class RandomSource {

    private static RandomSource instance = new RandomSource();

    private Random random = new SecureRandom();

    public static RandomSource getInstance() {
        return instance;
    }

    public Random getRandom() {
        return random;
    }
}
