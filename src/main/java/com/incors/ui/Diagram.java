/*
 * Keeps an ordered list of blocks and an ordered list of ports, both addressed by position. Blocks
 * are built with a reference to this diagram. connect and disconnect add a port chosen by index to
 * a block's own port list or remove it, and findBlocksWithPort searches those lists the other way.
 * currentIndex marks the selected block by position. Inserts and removals shift later positions,
 * so indexes held by callers can go stale.
 */
package com.incors.ui;

import java.util.ArrayList;
import java.util.Iterator;

public class Diagram {

    /**
     * Kind codes passed unchanged to each new Block; nothing here checks them.
     */
    public static final int KIND_NONE = 0, KIND_INPUT = 1, KIND_OUTPUT = 2, KIND_BOTH = 3, KIND_HIDDEN = 4;

    private ArrayList blocks = new ArrayList();
    private ArrayList ports = new ArrayList();
    /**
     * Starts at 0 and is not adjusted by insert, remove or clear, so it keeps naming a position
     * rather than a block.
     */
    private int currentIndex;

    public void addBlock(String blockName, int kind) {
        blocks.add(new Block(this, blockName, kind));
    }

    /**
     * index may range from 0 to the current size; the entries from there onward move up one place.
     */
    public void insertBlock(String blockName, int kind, int index) {
        blocks.add(index, new Block(this, blockName, kind));
    }

    /**
     * Removes only the block; its ports stay in the ports list.
     */
    public void removeBlock(int index) {
        blocks.remove(index);
    }

    public Iterator blockIterator() {
        return blocks.iterator();
    }

    public void addPort(String portName, boolean flag) {
        ports.add(new Port(this, portName, flag));
    }

    public void insertPort(String portName, boolean flag, int index) {
        ports.add(index, new Port(this, portName, flag));
    }

    public void removePort(int index) {
        ports.remove(index);
    }

    public Iterator portIterator() {
        return ports.iterator();
    }

    /**
     * Matches by equals and returns -1 when the port is absent.
     */
    public int indexOfPort(Port portInfo) {
        return ports.indexOf(portInfo);
    }

    public void setSelectedIndex(int blockIndex) {
        currentIndex = blockIndex;
    }

    /**
     * Throws IndexOutOfBoundsException when the selected position is outside the list, for example
     * on an empty diagram.
     */
    public Block getSelectedBlock() {
        return (Block) blocks.get(currentIndex);
    }

    public ArrayList getBlockPorts(int blockIndex) {
        return ((Block) blocks.get(blockIndex)).getPorts();
    }

    /**
     * With the shared counter at 0, every block is scanned, and each one whose port list contains
     * the port at portIndex is collected. A port linked to blocks 0 and 3 yields those two blocks
     * in list order.
     */
    public ArrayList findBlocksWithPort(int portIndex) {
        int flag = ObservablePanel.flag;
        ArrayList arraylist = new ArrayList();
        Object portInfo = ports.get(portIndex);
        for (int blockIndex = 0; blockIndex < blocks.size();) {
            ArrayList otherList = ((Block) blocks.get(blockIndex)).getPorts();
            if (flag != 0) {
                return otherList;
            }
            if (otherList.contains(portInfo) && flag == 0) {
                arraylist.add(blocks.get(blockIndex));
            }
            blockIndex++;
            if (flag != 0) {
                break;
            }
        }

        return arraylist;
    }

    /**
     * With the counter at 0 this is a linear equals search that returns the first matching
     * position, or -1 when none matches.
     */
    public int indexOfBlock(Block block) {
        int flag = ObservablePanel.flag;
        int blockIndex = 0;
        int found;
        while (blockIndex < blocks.size()) {
            found = blocks.get(blockIndex).equals(block) ? 1 : 0;
            if (flag != 0) {
                return found;
            }
            if (flag != 0) {
                return found;
            }
            if (found != 0) {
                return blockIndex;
            }
            blockIndex++;
            if (flag != 0) {
                break;
            }
        }
        return -1;
    }

    public void connect(int blockIndex, int portIndex) {
        // Any exception, such as one from an out-of-range index, is caught. Both indexes and the
        // stack trace are printed, and nothing is rethrown.
        try {
            ((Block) blocks.get(blockIndex)).addPort((Port) ports.get(portIndex));
        } catch (Exception exception) {
            System.out.println(xorDecode(""));
            System.out.println(xorDecode("").concat(String.valueOf(String.valueOf(blockIndex))));
            System.out.println(xorDecode("").concat(String.valueOf(String.valueOf(portIndex))));
            exception.printStackTrace();
        }
    }

    /**
     * Unlike connect, an out-of-range index here throws to the caller.
     */
    public void disconnect(int blockIndex, int portIndex) {
        ((Block) blocks.get(blockIndex)).removePort((Port) ports.get(portIndex));
    }

    /**
     * The selected index is not reset.
     */
    public void clear() {
        blocks.clear();
        ports.clear();
    }

    /**
     * XOR-decodes an obfuscated string constant.
     */
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        // Each char is XORed with one of five keys chosen by its index mod 5.
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 99;
                    break;
            }

            chars[i] ^= key;
            i++;
        }

        return new String(chars);
    }
}
