// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

/** Octave checks the counts itself. */
public class MWFunctionSignature {
  final String name;

  public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin, boolean varargin) {
    this.name = name;
  }
}
