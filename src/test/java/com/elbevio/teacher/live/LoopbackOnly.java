package com.elbevio.teacher.live;

import java.net.SocketPermission;
import java.security.Permission;

/** Test JVM guard (surefire argLine -Djava.security.manager=...): permits everything except a socket
 *  connect to a non-loopback address, so SDKs that phone home (umeng, bugly, ...) reach nothing.
 *  Host names other than localhost already fail to resolve: -Djdk.net.hosts.file=src/test/resources/hosts. */
public class LoopbackOnly extends SecurityManager {
    @Override public void checkPermission(Permission p) { check(p); }
    @Override public void checkPermission(Permission p, Object context) { check(p); }

    private static void check(Permission p) {
        if (!(p instanceof SocketPermission) || !p.getActions().contains("connect")) return;
        String name = p.getName();                       // host:port, [v6]:port
        int colon = name.lastIndexOf(':');
        String host = colon > 0 && name.indexOf(']') < colon ? name.substring(0, colon) : name;
        if (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]")
                || host.equals("[0:0:0:0:0:0:0:1]")) return;
        System.err.println("[net-guard] blocked connect to " + name);
        throw new SecurityException("net-guard: no connect to " + name);
    }
}
