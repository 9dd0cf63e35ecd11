// Stand-in for the vendor stencil's extra facts about a data point; the stand-in devices' data points are
// plain (no percentage, no seconds shown as hours).
package com.tuyasmart.stencil.bean;

public class SchemaExt {
    public boolean isPercent() {
        return false;
    }

    public boolean isPercentOnly() {
        return false;
    }

    public boolean isSecondsToHour() {
        return false;
    }
}
