/*
 * Extension helpers for unchecked casts and for discarding expression values.
 */
package ski.gagar.vxutil

inline fun <reified D> Any?.uncheckedCast(): D = this as D
inline fun <reified D> Any?.uncheckedCastOrNull(): D? = if (this == null) null else this as D

inline fun Unit?.ignore() {}
inline fun <T> T?.use() {}
