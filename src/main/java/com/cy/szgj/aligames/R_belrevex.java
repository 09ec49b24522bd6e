/*
 * Holds one empty nested class per resource type, so code that names R_belrevex or one of these
 * types compiles even though none has a field.
 */
package com.cy.szgj.aligames;

/**
 * Base of the module R classes. No code reads a resource field, so every nested class is empty.
 */
@SuppressWarnings("all")
public class R_belrevex {

    public static class anim {
    }

    public static class attr {
    }

    public static class bool {
    }

    public static class color {
    }

    public static class dimen {
    }

    public static class drawable {
    }

    public static class id {
    }

    public static class integer {
    }

    public static class layout {
    }

    public static class string {
    }

    public static class style {
    }

    public static class styleable {
    }

    public static class xml {
    }
}
