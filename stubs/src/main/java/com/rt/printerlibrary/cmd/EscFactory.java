// Stand-in for the missing com.rt.printerlibrary.cmd.EscFactory of the RT printer library (no source in the tree):
// makes ESC/POS command builders.
package com.rt.printerlibrary.cmd;

public class EscFactory {

    public Cmd create() {
        return new Cmd();
    }
}
