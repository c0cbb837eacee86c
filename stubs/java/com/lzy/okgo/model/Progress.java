// Stand-in for OkGo (com.lzy.net:okgo:3.x): not served here; only the members this app calls.
package com.lzy.okgo.model;

/** Transfer progress; fraction runs from 0 to 1. */
public class Progress {
    public float fraction;
}
