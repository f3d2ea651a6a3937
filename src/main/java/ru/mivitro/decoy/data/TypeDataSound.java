/*
 * Holds the single sound group bit, T_DEF, equal to 1.
 */
package ru.mivitro.decoy.data;

public class TypeDataSound
{
    public static final int T_DEF = 1;
}
