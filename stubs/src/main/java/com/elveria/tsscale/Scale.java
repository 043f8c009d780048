// Stand-in for the missing com.elveria.tsscale.Scale of the scale vendor library (no source in the tree):
// the base class JNIScale extends; nothing of it is called beyond Object's members.
package com.elveria.tsscale;

public abstract class Scale {
}
