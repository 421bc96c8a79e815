/*
 * Register type whose parent is another RegisterUser; it adds no members.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

import java.util.Map;

public abstract class RegisterUser extends AbsRegister<Map<String, String>, RegisterUser, String> {

}
