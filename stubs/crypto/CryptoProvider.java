// Stand-in for the platform security provider named "Crypto" that Android 4.2 to 6 carried and that
// util/CryptoUtils asks for its SHA1PRNG (SecureRandom.getInstance("SHA1PRNG", "Crypto")); SDK 35 and
// the JVM lack it. The test JVM and the start launcher list it as the platform does
// (-Djava.security.properties=stubs/crypto/crypto.security, in the pom). Its SHA1PRNG hands on to the
// JVM's own: seeded before use, it gives one sequence for one seed; unseeded, it seeds itself.
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static final class Sha1Prng extends SecureRandomSpi {

        private final SecureRandom random;

        public Sha1Prng() throws NoSuchAlgorithmException, NoSuchProviderException {
            random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return random.generateSeed(numBytes);
        }
    }
}
