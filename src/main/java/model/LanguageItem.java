/*
 * A plain mutable row with public fields and no checks; flagRes holds an Android resource id.
 */
package model;

/**
 * One row of the language list: its shown name, the code that gets stored, and its flag.
 */
public final class LanguageItem {
    public String name;
    public String code;
    public int flagRes;

    public LanguageItem(String name, String code, int flagRes) {
        this.name = name;
        this.code = code;
        this.flagRes = flagRes;
    }
}
