// Stand-in for OkGo (com.lzy.okgo, not served): download progress of a FileCallback, of which the app reads nothing.
package com.lzy.okgo.model;

public class Progress {
}
