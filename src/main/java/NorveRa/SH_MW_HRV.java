/*
 * Wraps one NorveRa runtime instance and exposes five runtime functions, each through three
 * overloads that forward to fMCR.invoke with that function's fixed signature. Every public
 * constructor builds an MWMCR through NorveRaMCRFactory and ends in the private constructor, which
 * registers the instance in a static set. dispose removes an instance from that set, and
 * disposeAllInstances disposes whatever is still registered. Outputs come back by filling a
 * caller-supplied lhs list or array, or a new array of nargout slots.
 */
package NorveRa;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SH_MW_HRV extends MWComponentInstance<SH_MW_HRV> {
   /**
    * Registered live instances, read and changed only while holding the SH_MW_HRV class lock.
    */
   private static final Set<Disposable> sInstances = new HashSet<Disposable>();
   /**
    * Each signature pairs a function name with two counts and two flags; SleepProcess differs from
    * the rest in its first count (3), freqDomainHRV in its fourth (11).
    */
   private static final MWFunctionSignature sAlarmProcessSignature = new MWFunctionSignature(1, false, "alarmProcess", 3, false);
   private static final MWFunctionSignature sFreqDomainHRVSignature = new MWFunctionSignature(1, false, "freqDomainHRV", 11, false);
   private static final MWFunctionSignature sGetHRVResultSignature = new MWFunctionSignature(1, false, "getHRVResult", 3, false);
   private static final MWFunctionSignature sSleepProcessSignature = new MWFunctionSignature(3, false, "SleepProcess", 3, false);
   private static final MWFunctionSignature sTimeDomainHRVSignature = new MWFunctionSignature(1, false, "timeDomainHRV", 3, false);

   private SH_MW_HRV(MWMCR mcr) throws MWException {
      super(mcr);
      // Registration runs only after super(mcr) returns, so a failed construction leaves nothing
      // in the set.
      synchronized(SH_MW_HRV.class) {
         sInstances.add(this);
      }
   }

   public SH_MW_HRV() throws MWException {
      this(NorveRaMCRFactory.newInstance());
   }

   private static MWComponentOptions getPathToComponentOptions(String path) {
      // The same path serves as both the extract location and the directory the CTF is read from.
      return new MWComponentOptions(new Object[]{new MWCtfExtractLocation(path), new MWCtfDirectorySource(path)});
   }

   public SH_MW_HRV(String path) throws MWException {
      this(NorveRaMCRFactory.newInstance(getPathToComponentOptions(path)));
   }

   public SH_MW_HRV(MWComponentOptions options) throws MWException {
      this(NorveRaMCRFactory.newInstance(options));
   }

   public void dispose() {
      try {
         super.dispose();
      } finally {
         synchronized(SH_MW_HRV.class) {
            sInstances.remove(this);
         }

      }

   }

   /**
    * Runs alarmProcess with the command-line strings as input. Failures are printed, not rethrown,
    * and the runtime is disposed either way.
    */
   public static void main(String[] args) {
      try {
         MWMCR mcr = NorveRaMCRFactory.newInstance();
         try {
            mcr.runMain(sAlarmProcessSignature, args);
         } finally {
            mcr.dispose();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static void disposeAllInstances() {
      synchronized(SH_MW_HRV.class) {
         // Iterate over a copy: dispose() removes each instance from sInstances
         Iterator<Disposable> iterator = new ArrayList<Disposable>(sInstances).iterator();

         while(iterator.hasNext()) {
            // dispose takes the class lock again, which a Java monitor allows for the thread
            // already holding it.
            iterator.next().dispose();
         }

         // If a dispose call throws, the loop ends early and this clear is skipped.
         sInstances.clear();
      }
   }

   /**
    * The caller supplies lhs to receive outputs and rhs holding the inputs in order.
    */
   public void alarmProcess(List lhs, List rhs) throws MWException {
      this.fMCR.invoke(lhs, rhs, sAlarmProcessSignature);
   }

   public void alarmProcess(Object[] lhs, Object[] rhs) throws MWException {
      // Arrays.asList views write through, so outputs land in the caller's lhs array.
      this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sAlarmProcessSignature);
   }

   public Object[] alarmProcess(int nargout, Object... args) throws MWException {
      // Allocates nargout empty slots, passes the inputs through getRhsCompat, and returns the
      // slots after invoke; for example, nargout 0 returns an empty array.
      Object[] result = new Object[nargout];
      this.fMCR.invoke(Arrays.asList(result), MWMCR.getRhsCompat(args, sAlarmProcessSignature), sAlarmProcessSignature);
      return result;
   }

   /**
    * freqDomainHRV follows the same three-overload pattern as alarmProcess.
    */
   public void freqDomainHRV(List lhs, List rhs) throws MWException {
      this.fMCR.invoke(lhs, rhs, sFreqDomainHRVSignature);
   }

   public void freqDomainHRV(Object[] lhs, Object[] rhs) throws MWException {
      this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sFreqDomainHRVSignature);
   }

   public Object[] freqDomainHRV(int nargout, Object... args) throws MWException {
      Object[] result = new Object[nargout];
      this.fMCR.invoke(Arrays.asList(result), MWMCR.getRhsCompat(args, sFreqDomainHRVSignature), sFreqDomainHRVSignature);
      return result;
   }

   /**
    * getHRVResult follows the same three-overload pattern.
    */
   public void getHRVResult(List lhs, List rhs) throws MWException {
      this.fMCR.invoke(lhs, rhs, sGetHRVResultSignature);
   }

   public void getHRVResult(Object[] lhs, Object[] rhs) throws MWException {
      this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGetHRVResultSignature);
   }

   public Object[] getHRVResult(int nargout, Object... args) throws MWException {
      Object[] result = new Object[nargout];
      this.fMCR.invoke(Arrays.asList(result), MWMCR.getRhsCompat(args, sGetHRVResultSignature), sGetHRVResultSignature);
      return result;
   }

   /**
    * SleepProcess follows the same pattern; its signature's first count is 3 rather than 1.
    */
   public void SleepProcess(List lhs, List rhs) throws MWException {
      this.fMCR.invoke(lhs, rhs, sSleepProcessSignature);
   }

   public void SleepProcess(Object[] lhs, Object[] rhs) throws MWException {
      this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sSleepProcessSignature);
   }

   public Object[] SleepProcess(int nargout, Object... args) throws MWException {
      // For example, a call with nargout 3 returns a three-element array.
      Object[] result = new Object[nargout];
      this.fMCR.invoke(Arrays.asList(result), MWMCR.getRhsCompat(args, sSleepProcessSignature), sSleepProcessSignature);
      return result;
   }

   /**
    * timeDomainHRV follows the same three-overload pattern.
    */
   public void timeDomainHRV(List lhs, List rhs) throws MWException {
      this.fMCR.invoke(lhs, rhs, sTimeDomainHRVSignature);
   }

   public void timeDomainHRV(Object[] lhs, Object[] rhs) throws MWException {
      this.fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTimeDomainHRVSignature);
   }

   public Object[] timeDomainHRV(int nargout, Object... args) throws MWException {
      Object[] result = new Object[nargout];
      this.fMCR.invoke(Arrays.asList(result), MWMCR.getRhsCompat(args, sTimeDomainHRVSignature), sTimeDomainHRVSignature);
      return result;
   }
}
