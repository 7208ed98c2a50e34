// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.google.gson.Gson;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** One octave-cli process with the extracted archive as its working folder. */
public class MWMCR {
  private static final Gson sGson = new Gson();
  private final Process fProcess;
  private boolean fDisposed;
  private final PrintStream fIn;
  private final BufferedReader fOut;

  private MWMCR(File folder) throws IOException {
    // Starts an octave-cli process that runs the archive's code, whereas the MATLAB Runtime API
    // runs compiled MATLAB code in the MATLAB Runtime.
    fProcess = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file", "--no-history")
            .directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    fIn = new PrintStream(fProcess.getOutputStream(), true, "UTF-8");
    fOut = new BufferedReader(new InputStreamReader(fProcess.getInputStream(), "UTF-8"));
  }

  public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id, int[] version)
          throws MWException {
    String path = options.getExtractLocation().getPath();
    File folder = path == null ? new File(System.getProperty("java.io.tmpdir"), id) : new File(path);
    try (InputStream archive = options.getCtfSource().open(name + ".ctf")) {
      if (archive == null) {
        throw new FileNotFoundException(name + ".ctf");
      }
      folder.mkdirs();
      ZipInputStream zip = new ZipInputStream(archive);
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
        Files.copy(zip, new File(folder, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      return new MWMCR(folder);
    } catch (IOException e) {
      throw new MWException(e.toString());
    }
  }

  public static List getRhsCompat(Object[] args, MWFunctionSignature signature) {
    return Arrays.asList(args);
  }

  public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
    // Outputs come back as Gson-parsed Java values such as Double, List and Map, whereas the
    // MATLAB Runtime returns MWArray objects.
    List results = call(signature.name, rhs, lhs.size());
    for (int i = 0; i < lhs.size(); i++) {
      lhs.set(i, results.get(i));
    }
  }

  /** Strings go in as char arguments, as in command syntax; what the function displays reaches System.out. */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
    call(signature.name, Arrays.asList(args), 0);
  }

  /** Inputs go in as JSON: Gson escapes ' so it can sit in an Octave string. */
  private synchronized List call(String name, List rhs, int nargout) throws MWException {
    if (fDisposed) {
      throw new MWException("The runtime is disposed");
    }
    StringBuilder inputs = new StringBuilder();
    for (Object arg : rhs) {
      inputs.append(inputs.length() == 0 ? "" : ",").append("jsondecode('").append(sGson.toJson(arg)).append("')");
    }
    StringBuilder outputs = new StringBuilder();
    for (int i = 1; i <= nargout; i++) {
      outputs.append(i == 1 ? "o1" : ",o" + i);
    }
    String call = (nargout == 0 ? "" : "[" + outputs + "]=") + name + "(" + inputs + ")" + (nargout == 0 ? "," : ";");
    try {
      fIn.println("try," + call + "disp(['@OK ' jsonencode({" + outputs + "})]),"
              + "catch e,disp(['@ERR ' jsonencode(e.message)]),end,fflush(stdout);");
      for (String line; (line = fOut.readLine()) != null; ) {
        if (line.startsWith("@OK ")) {
          return sGson.fromJson(line.substring(4), List.class);
        } else if (line.startsWith("@ERR ")) {
          throw new MWException(sGson.fromJson(line.substring(5), String.class));
        }
        System.out.println(line);
      }
      throw new IOException("Octave stopped");
    } catch (IOException e) {
      throw new MWException(e.toString());
    }
  }

  /** Octave quits at the end of its input: waiting lets it exit while its output is still read. */
  public synchronized void dispose() {
    fDisposed = true;
    fIn.close();
    try {
      fProcess.waitFor();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
