// Stand-in for the GDT ad SDK: the multi-process switch (ignored).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
