// Stand-in for the missing com.elveria.tsscale.TADWeight of the scale vendor library (no source in the tree):
// one reading as parsed by TADReadThread from a weight frame (sign, stable/tared flags, 7-character weight
// text, 2-character unit).
package com.elveria.tsscale;

public class TADWeight {

    private final String sign;
    private final String stable;
    private final String tared;
    private final String weight;
    private final String unit;

    public TADWeight(String sign, String stable, String tared, String weight, String unit) {
        this.sign = sign == null ? "" : sign.trim();
        this.stable = stable == null ? "" : stable.trim();
        this.tared = tared == null ? "" : tared.trim();
        this.weight = weight == null ? "" : weight.trim();
        this.unit = unit == null ? "" : unit.trim();
    }

    private static boolean flag(String s) {
        return "1".equals(s) || "true".equalsIgnoreCase(s) || "S".equalsIgnoreCase(s) || "T".equalsIgnoreCase(s);
    }

    public boolean isStable() {
        return flag(stable);
    }

    public boolean isTared() {
        return flag(tared);
    }

    public boolean isValidWeight() {
        try {
            Double.parseDouble(weight);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private double value() {
        double v = Double.parseDouble(weight);
        return "-".equals(sign) ? -v : v;
    }

    public boolean isZero() {
        return isValidWeight() && value() == 0;
    }

    /** The weight with its sign and unit, e.g. "-0.125kg". */
    public String getWeightString() {
        return ("-".equals(sign) ? "-" : "") + weight + unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitString() {
        return unit;
    }

    private static double gramsPer(String unit) {
        switch (unit.toLowerCase()) {
            case "kg":
                return 1000d;
            case "lb":
                return 453.59237d;
            case "oz":
                return 28.349523125d;
            default:
                return 1d;
        }
    }

    public double getWeightInGram() {
        return value() * gramsPer(unit);
    }

    public double getWeightInUnit(String toUnit) {
        return getWeightInGram() / gramsPer(toUnit);
    }
}
