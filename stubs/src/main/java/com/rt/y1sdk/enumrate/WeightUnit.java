// Stand-in for the missing com.rt.y1sdk.enumrate.WeightUnit of the RT Y1 scale SDK (no source in the tree).
package com.rt.y1sdk.enumrate;

public enum WeightUnit {
    kg
}
