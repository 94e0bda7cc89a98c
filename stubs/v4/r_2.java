// Ads SDK stand-in (stubs/): its shared utilities (c: the device checks).
package v4;

import y4.m1_2;

public final class r_2 {
    public static final r_2 B = new r_2();

    public final m1_2 c = new m1_2();
}
