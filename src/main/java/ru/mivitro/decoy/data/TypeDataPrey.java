package ru.mivitro.decoy.data;

/**
 * Group bits of a prey. T_DEF is carried by every prey, so a mask of T_DEF selects them all.
 */
public class TypeDataPrey
{
    public static final int T_DEF = 1;
    public static final int T_A = 1 << 1;
    public static final int T_B = 1 << 2;
    public static final int T_C = 1 << 3;
    public static final int T_D = 1 << 4;
    public static final int T_E = 1 << 5;
    public static final int T_F = 1 << 6;
    public static final int T_G = 1 << 7;
    public static final int T_H = 1 << 8;
}
