/*
 * Checks, by reflection over the generated id, layout and menu classes, that every constant except
 * the two named ones maps back to a resource entry with the same name.
 */
package com.dorraren.pestasquad

import org.junit.Assert.assertEquals
import org.junit.Test

class ResourcesTest : AppTest() {

    @Test
    fun viewIdsAndLayoutsKeepTheNumbersInRJava() {
        // item_result and item_tournament are inflated by nothing and have no layout.
        val unused = setOf("item_result", "item_tournament")
        for (kind in listOf(R.id::class.java, R.layout::class.java, R.menu::class.java)) {
            for (field in kind.fields.filter { it.name !in unused }) {
                assertEquals(field.name, app.resources.getResourceEntryName(field.getInt(null)))
            }
        }
    }
}
