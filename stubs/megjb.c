/* Stand-in for megjb, the native library of the carrier's billing SDK that CmgameApplication
 * loads: empty, so that System.loadLibrary("megjb") finds a library here. */
