/*
 * Declares marker annotations with no parameters: each one tags a field but holds no value of its
 * own. No @Retention or @Target is given, so Kotlin's defaults apply, and the annotations are kept
 * at run time, where reflection can read them.
 */
package com.library.zomato.jumbo2.tables

// Each marks the field of a tracking table's builder with the column it fills.
annotation class ACTION
annotation class ACTIONSOURCE
annotation class ARSOURCE
annotation class BATTERYLEVEL
annotation class BUTTONFORMAT
annotation class BUTTONSTATE
annotation class BUTTONTEXT
annotation class CATALOGUEID
annotation class CATEGORYCOUNT
annotation class CATEGORYRANK
annotation class DEVICEDETAILS
annotation class DIETARYPREFERENCE
annotation class ERRORMESSAGE
annotation class EVENT
annotation class ITEMCOUNT
annotation class ITEMRANK
annotation class LOADTIME
annotation class MENUCATALOGUEDATA
annotation class MENUCATEGORY
annotation class MENUCATEGORYDATA
annotation class MENUSUBCATEGORY
annotation class MENUSUBCATEGORYDATA
annotation class MODELSOURCEARSOURCE
annotation class POPUPACTIONPOPUPACTIONTYPE
annotation class REMAININGTIME
annotation class RESID
annotation class SOURCEFLOWTYPE
annotation class STORIESDATA
annotation class SUBCATEGORYCOUNT
annotation class TAPTYPE
annotation class TRIGGERPAGE
