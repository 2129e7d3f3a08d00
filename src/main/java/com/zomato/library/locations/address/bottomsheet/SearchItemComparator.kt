/*
 * Orders search items by how closely each display text matches a query, lower rank first: equal to
 * exactText 1, blank query 2, prefix in either direction 3, substring either way 4, fuzzy match
 * either way 5, otherwise 6.
 */
package com.zomato.library.locations.address.bottomsheet

class SearchItemComparator(val exactText: String?, val queryText: String?) :
    Comparator<SearchItem> {
    override fun compare(o1: SearchItem, o2: SearchItem): Int {
        val c1 = when {
            // The exactText test is case-sensitive, unlike the later tests.
            o1.displayText == exactText -> 1
            queryText.isNullOrBlank() -> 2
            o1.displayText.startsWith(queryText, true) -> 3
            queryText.startsWith(o1.displayText, true) -> 3
            o1.displayText.contains(queryText, true) -> 4
            queryText.contains(o1.displayText, true) -> 4
            GenericLocationSearchBottomSheet.fuzzyMatch(o1.displayText, queryText) -> 5
            GenericLocationSearchBottomSheet.fuzzyMatch(queryText, o1.displayText) -> 5
            else -> 6
        }
        val c2 = when {
            o2.displayText == exactText -> 1
            queryText.isNullOrBlank() -> 2
            o2.displayText.startsWith(queryText, true) -> 3
            queryText.startsWith(o2.displayText, true) -> 3
            o2.displayText.contains(queryText, true) -> 4
            queryText.contains(o2.displayText, true) -> 4
            GenericLocationSearchBottomSheet.fuzzyMatch(o2.displayText, queryText) -> 5
            GenericLocationSearchBottomSheet.fuzzyMatch(queryText, o2.displayText) -> 5
            else -> 6
        }
        // Only ranks are compared, so items of equal rank compare as equal; for example, with
        // query "ban", "Bandra" ranks 3 and "Urban" ranks 4, so Bandra sorts first.
        return c1.compareTo(c2)
    }
}
