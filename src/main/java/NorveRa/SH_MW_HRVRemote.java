/*
 * Declares the pooled, remotely callable form of the component: the five nargout-style calls plus
 * dispose, each able to throw RemoteException.
 */
package NorveRa;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface SH_MW_HRVRemote extends Poolable {
   Object[] alarmProcess(int nargout, Object... args) throws RemoteException;

   Object[] freqDomainHRV(int nargout, Object... args) throws RemoteException;

   Object[] getHRVResult(int nargout, Object... args) throws RemoteException;

   Object[] SleepProcess(int nargout, Object... args) throws RemoteException;

   Object[] timeDomainHRV(int nargout, Object... args) throws RemoteException;

   void dispose() throws RemoteException;
}
