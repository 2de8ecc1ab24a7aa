/* Stand-in for the host platform: stores a named system field on a detail row. */
package kd.ebg.aqap.business.detail.utils;

import kd.ebg.aqap.common.model.DetailInfo;

public class DetailSysFiled {
    public static void set(DetailInfo detail, String name, String value) {
        detail.getSysFields().put(name, value);
    }
}
