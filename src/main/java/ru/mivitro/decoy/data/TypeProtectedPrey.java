package ru.mivitro.decoy.data;

/**
 * Protection bits of a prey, ascending with the threat, so that DecoyClass.isProtected can compare
 * them as numbers.
 */
public class TypeProtectedPrey
{
    public static final int T_DataDeficient = 1;
    public static final int T_LeastConcern = 1 << 1;
    public static final int T_NearThreatened = 1 << 2;
    public static final int T_Vulnerable = 1 << 3;
}
