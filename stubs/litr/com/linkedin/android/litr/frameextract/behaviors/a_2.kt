// Stand-in for LinkedIn's LiTr frame-extraction behaviour type, which no registry serves: the
// code names it only as the type that its behaviour class (b_2) implements and calls no member.
package com.linkedin.android.litr.frameextract.behaviors

interface a_2
