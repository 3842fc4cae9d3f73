// Stand-in for the GDT ad SDK: where a clicked ad opens its page.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default, Inner, Sys
}
