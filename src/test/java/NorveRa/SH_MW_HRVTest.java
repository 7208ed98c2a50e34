/*
 * Tests the SH_MW_HRV component against results worked out by hand: time-domain statistics,
 * frequency-domain band powers, the combined result, sleep and alarm classification, the printed
 * output of main, and loading the archive from a folder. Most calls return an Object array, and
 * the first element is cast to a Map of named values. Every test ends by disposing all instances,
 * so no runtime is left running after a test.
 */
package NorveRa;

import com.mathworks.toolbox.javabuilder.MWException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class SH_MW_HRVTest {
   /**
    * JUnit makes a new test object for each test method by default, so each test gets its own
    * component instance.
    */
   private final SH_MW_HRV hrv = new SH_MW_HRV();

   /**
    * The constructor declares MWException only because the field initializer above can throw it.
    */
   SH_MW_HRVTest() throws MWException {
   }

   @AfterEach
   void disposeAll() {
      SH_MW_HRV.disposeAllInstances();
   }

   /** Five minutes of intervals swinging at 0.25 Hz, in the HF band. */
   private static double[] swingingIntervals() {
      double[] ibi = new double[375];
      double t = 0;
      // t is the elapsed time at the start of each beat, so the sine is sampled at beat times; 375
      // beats of about 0.8 s each come to about 300 s.
      for (int i = 0; i < ibi.length; t += ibi[i++]) {
         ibi[i] = 0.8 + 0.05 * Math.sin(2 * Math.PI * 0.25 * t);
      }
      return ibi;
   }

   private Map freqDomain(Object methods) throws MWException {
      // The three band limits in Hz put the 0.25 Hz swing inside the third band, from 0.15 to 0.4.
      return (Map) hrv.freqDomainHRV(1, swingingIntervals(), new double[]{0, 0.04}, new double[]{0.04, 0.15},
              new double[]{0.15, 0.4}, 16, 256, 128, 1024, 4, methods, false)[0];
   }

   @Test
   void timeDomainHRV() throws MWException {
      // With intervals of 1000, 500, 1000 and 1000 ms, the mean is 875 and the squared deviations
      // sum to 187500, so SDNN is sqrt(187500/3) = 250. The successive differences are -500, 500
      // and 0, which gives the RMSSD, and two of them exceed 50 ms. The beat rates of 60, 120, 60
      // and 60 average to 75.
      Map out = (Map) hrv.timeDomainHRV(1, new double[]{1.0, 0.5, 1.0, 1.0}, 2, 50)[0];
      assertEquals(875, (Double) out.get("mean"), 1e-9);
      assertEquals(250, (Double) out.get("SDNN"), 1e-9);
      assertEquals(Math.sqrt(500000 / 3.0), (Double) out.get("RMSSD"), 1e-9);
      assertEquals(2.0, out.get("NNx"));
      assertEquals(200 / 3.0, (Double) out.get("pNNx"), 1e-9);
      assertEquals(75, (Double) out.get("meanHR"), 1e-9);
      // Segments [0,2) and [2,4) s hold means 0.75 and 1.0
      assertEquals(250 / Math.sqrt(2), (Double) out.get("SDANN"), 1e-9);
   }

   @Test
   void freqDomainHRVFindsTheSwingInHF() throws MWException {
      Map out = freqDomain(new String[]{"welch", "ar"});
      for (Object method : Arrays.asList("welch", "ar")) {
         Map bands = (Map) out.get(method);
         assertTrue((Double) bands.get("aHF") > 10 * (Double) bands.get("aLF"));
      }
      // A method name the component does not know comes back as an MWException instead of a
      // result.
      assertThrows(MWException.class, () -> freqDomain("fft"));
   }

   @Test
   void getHRVResultGivesBothParts() throws MWException {
      Map out = (Map) hrv.getHRVResult(1, swingingIntervals(), 60, 50)[0];
      assertTrue(((Map) out.get("time")).containsKey("SDANN"));
      assertTrue(((Map) out.get("freq")).keySet().containsAll(Arrays.asList("welch", "ar")));
   }

   @Test
   void sleepProcess() throws MWException {
      // The still epochs' median hr is 60; the last epoch moves
      Object[] out = hrv.SleepProcess(3, new double[]{60, 50, 70, 55, 65, 80}, new double[]{0, 0, 0, 0, 0, 3}, 30);
      // Rates below the still median of 60 get code 2, rates at or above it get 1, and the moving
      // epoch gets 0.
      assertEquals(Arrays.asList(1.0, 2.0, 1.0, 2.0, 1.0, 0.0), out[0]);
      assertEquals(2.5, out[1]);
      assertEquals(500 / 6.0, (Double) out[2], 1e-9);
   }

   @Test
   void alarmProcess() throws MWException {
      Object[] lhs = new Object[1];
      // alarmProcess fills lhs in place. With limits of 50 and 120, 40 gives 1, 150 gives 2, and
      // values equal to either limit give 0.
      hrv.alarmProcess(lhs, new Object[]{new double[]{40, 50, 120, 150}, 50, 120});
      assertEquals(Arrays.asList(1.0, 0.0, 0.0, 2.0), lhs[0]);
   }

   @Test
   void mainPrintsAlarmCodes() {
      PrintStream stdout = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed));
      try {
         SH_MW_HRV.main(new String[]{"72,45,130", "50", "120"});
      } finally {
         // Restoring System.out in finally keeps a failing call from leaving the stream redirected
         // for later tests.
         System.setOut(stdout);
      }
      assertTrue(printed.toString().matches("(?s)ans =\\s+0\\s+1\\s+2\\s*"));
   }

   @Test
   void componentFromFolder(@TempDir Path folder) throws Exception {
      // The new temporary folder holds no archive yet, so construction fails.
      assertThrows(MWException.class, () -> new SH_MW_HRV(folder.toString()));
      Files.copy(SH_MW_HRV.class.getResourceAsStream("NorveRa.ctf"), folder.resolve("NorveRa.ctf"));
      Map out = (Map) new SH_MW_HRV(folder.toString()).timeDomainHRV(1, new double[]{1, 1}, 2, 50)[0];
      // Intervals of 1 and 1 s give a mean of exactly 1000 ms, so no tolerance is needed.
      assertEquals(1000.0, out.get("mean"));
   }

   @Test
   void disposedInstanceRefusesCalls() {
      // Disposing all instances also shuts down the shared field's runtime, so the next call on it
      // must fail.
      SH_MW_HRV.disposeAllInstances();
      assertThrows(MWException.class, () -> hrv.timeDomainHRV(1, new double[]{1, 1}, 2, 50));
   }
}
