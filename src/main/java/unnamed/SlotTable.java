/*
 * Holds a large block of public int fields plus a fixed array of twelve accessor objects, each of
 * which receives this table in its constructor. The constructor's version argument only picks
 * which family of accessors fills the array. A version of 1 selects the Alt types, and any other
 * value selects the default types. The int fields start at zero, and the constructor never writes
 * them.
 */
package unnamed;

public final class SlotTable {

    /**
     * Like every int field in this class, this one starts at zero and is not assigned by the
     * constructor.
     */
    public int slotA;

    public int slotB;

    public int slotC;

    public int slotD;

    public int slotE;

    public int slotF;

    public int slotG;

    public int slotH;

    public int slotI;

    public int slotJ;

    public int slotK;

    public int slotL;

    public int slotM;

    public int slotN;

    public int slotO;

    public int slotP;

    public int slotQ;

    public int slotR;

    public int slotS;

    public int slotT;

    public int slotU;

    public int slotV;

    public int slotW;

    public int slotX;

    public int slotY;

    public int slotZ;

    public int slotLowerA;

    public int slotLowerB;

    public int slotLowerC;

    public int slotLowerD;

    public int slotLowerE;

    public int slotLowerF;

    public int slotLowerG;

    public int slotLowerH;

    public int slotLowerI;

    public int slotLowerJ;

    public int slotLowerK;

    public int slotLowerL;

    public int slotLowerM;

    public int slotLowerN;

    public int slotLowerO;

    public int slotLowerP;

    public int slotLowerQ;

    public int slotLowerR;

    public int slotLowerS;

    public int slotLowerT;

    public int slotLowerU;

    public int slotLowerV;

    public int slotLowerW;

    public int slotLowerX;

    public int slotLowerY;

    public int slotLowerZ;

    /**
     * Declared as Object[] but holding a SlotAccessor[] or AltSlotAccessor[] at runtime, so
     * storing an element of any other type later throws ArrayStoreException.
     */
    public final Object[] slots;

    /**
     * Each letter from A to J carries three numbered fields, while K to Z below carry two.
     */
    public int slotA0, slotA1, slotA2;

    public int slotB0, slotB1, slotB2;

    public int slotC0, slotC1, slotC2;

    public int slotD0, slotD1, slotD2;

    public int slotE0, slotE1, slotE2;

    public int slotF0, slotF1, slotF2;

    public int slotG0, slotG1, slotG2;

    public int slotH0, slotH1, slotH2;

    public int slotI0, slotI1, slotI2;

    public int slotJ0, slotJ1, slotJ2;

    public int slotK0, slotK1;

    public int slotL0, slotL1;

    public int slotM0, slotM1;

    public int slotN0, slotN1;

    public int slotO0, slotO1;

    public int slotP0, slotP1;

    public int slotQ0, slotQ1;

    public int slotR0, slotR1;

    public int slotS0, slotS1;

    public int slotT0, slotT1;

    public int slotU0, slotU1;

    public int slotV0, slotV1;

    public int slotW0, slotW1;

    public int slotX0, slotX1;

    public int slotY0, slotY1;

    public int slotZ0, slotZ1;

    /**
     * Every lowercase-letter group carries three numbered fields, from A through Z.
     */
    public int slotLowerA0, slotLowerA1, slotLowerA2;

    public int slotLowerB0, slotLowerB1, slotLowerB2;

    public int slotLowerC0, slotLowerC1, slotLowerC2;

    public int slotLowerD0, slotLowerD1, slotLowerD2;

    public int slotLowerE0, slotLowerE1, slotLowerE2;

    public int slotLowerF0, slotLowerF1, slotLowerF2;

    public int slotLowerG0, slotLowerG1, slotLowerG2;

    public int slotLowerH0, slotLowerH1, slotLowerH2;

    public int slotLowerI0, slotLowerI1, slotLowerI2;

    public int slotLowerJ0, slotLowerJ1, slotLowerJ2;

    public int slotLowerK0, slotLowerK1, slotLowerK2;

    public int slotLowerL0, slotLowerL1, slotLowerL2;

    public int slotLowerM0, slotLowerM1, slotLowerM2;

    public int slotLowerN0, slotLowerN1, slotLowerN2;

    public int slotLowerO0, slotLowerO1, slotLowerO2;

    public int slotLowerP0, slotLowerP1, slotLowerP2;

    public int slotLowerQ0, slotLowerQ1, slotLowerQ2;

    public int slotLowerR0, slotLowerR1, slotLowerR2;

    public int slotLowerS0, slotLowerS1, slotLowerS2;

    public int slotLowerT0, slotLowerT1, slotLowerT2;

    public int slotLowerU0, slotLowerU1, slotLowerU2;

    public int slotLowerV0, slotLowerV1, slotLowerV2;

    public int slotLowerW0, slotLowerW1, slotLowerW2;

    public int slotLowerX0, slotLowerX1, slotLowerX2;

    public int slotLowerY0, slotLowerY1, slotLowerY2;

    public int slotLowerZ0, slotLowerZ1, slotLowerZ2;

    /**
     * Any version other than 1, such as 0, 2 or -1, builds the default table.
     */
    public SlotTable(final int version) {
        switch (version) {
            default:
                // Both layouts share one shape. A primary accessor for index 0 comes first, then
                // six accessors that take this table, most also with an int argument. Primary,
                // secondary and tertiary accessors for index 1 follow, and secondary and tertiary
                // accessors for index 0 close the array.
                slots = new SlotAccessor[] {
                        new PrimarySlotAccessor(this, 0),
                        new IndexedAction(28, this),
                        new TableAction(this),
                        new SharedIndexedAction(1, this),
                        new TableBinder(this),
                        new IndexedBinder(27, this),
                        new IndexedHandler(25, this),

                        new PrimarySlotAccessor(this, 1),
                        new SecondarySlotAccessor(this, 1),
                        new TertiarySlotAccessor(this, 1),
                        new SecondarySlotAccessor(this, 0),
                        new TertiarySlotAccessor(this, 0)
                };
                // Without this break, control would fall into case 1 and assign the final slots
                // field a second time.
                break;
            case 1:
            	 // SharedIndexedAction appears in both arrays, so it must be assignable to both
            	 // SlotAccessor and AltSlotAccessor.
            	 slots = new AltSlotAccessor[] {
                        new AltPrimarySlotAccessor(this, 0),
                        new IndexedTask(13, this),
                        new IndexedOperation(15, this),
                        new IndexedCommand(11, this),
                        new SharedIndexedAction(19, this),
                        new IndexedProcessor(14, this),
                        new IndexedVisitor(11, this),

                        new AltPrimarySlotAccessor(this, 1),
                        new AltSecondarySlotAccessor(this, 1),
                        new AltTertiarySlotAccessor(this, 1),
                        new AltSecondarySlotAccessor(this, 0),
                        new AltTertiarySlotAccessor(this, 0)
                    };
                break;
        }
    }

}
