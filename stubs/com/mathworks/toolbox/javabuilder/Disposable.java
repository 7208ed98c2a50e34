// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
  void dispose();
}
