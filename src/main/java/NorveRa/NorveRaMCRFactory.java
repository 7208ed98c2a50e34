/*
 * Creates MWMCR runtime instances for the NorveRa component. When the supplied options name no CTF
 * source, it substitutes the one from the defaults, then passes fixed name and id values to
 * MWMCR.newInstance.
 */
package NorveRa;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class NorveRaMCRFactory {
  private static final String sComponentId = "SH_MW_HRVLib_3AC0BDF00EEE1B4D98416B9626762C77";
  private static final String sComponentName = "NorveRa";
  /**
   * Default options extract the CTF to the cache and load it through this class's class loader.
   */
  private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(new Object[]{
          MWCtfExtractLocation.EXTRACT_TO_CACHE, new MWCtfClassLoaderSource(NorveRaMCRFactory.class)});

  private NorveRaMCRFactory() {
  }

  public static MWMCR newInstance(MWComponentOptions options) throws MWException {
    // Only the CTF source is taken from the defaults, and it is set on a new MWComponentOptions
    // built from the argument rather than on the argument itself; null options fail here with a
    // NullPointerException.
    if (null == options.getCtfSource()) {
      options = new MWComponentOptions(options);
      options.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(options, NorveRaMCRFactory.class, sComponentName, sComponentId, new int[]{9, 0, 1});
  }

  public static MWMCR newInstance() throws MWException {
    return newInstance(sDefaultComponentOptions);
  }
}
