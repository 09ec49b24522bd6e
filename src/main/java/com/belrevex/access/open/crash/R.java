package com.belrevex.access.open.crash;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

}
