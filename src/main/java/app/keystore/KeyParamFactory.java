/*
 * Wraps creation of an Android KeyGenParameterSpec.Builder for a given key alias and purpose
 * flags.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyParamFactory {
   public static KeyGenParameterSpec.Builder createBuilder(String keystoreAlias, int purposes) {
      return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
   }
}
