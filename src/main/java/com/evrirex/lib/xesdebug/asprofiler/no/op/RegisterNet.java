/*
 * Register type whose parent is another RegisterNet; it adds no members.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

import java.util.List;

public abstract class RegisterNet extends AbsRegister<List<String>, RegisterNet, String> {

}
