/*
 * An ArrayList of Modification whose overrides only forward to ArrayList, so it behaves like the
 * base list.
 */
package com.tornevo.sten.mods.data

class ModList : ArrayList<Modification>() {
    /**
     * Matching uses data-class equality, so two distinct Modification objects with equal fields
     * count as the same element.
     */
    override fun contains(element: Modification): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Modification): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Modification): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Modification): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Modification {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
