/*
 * Describes a loyalty card category of one of two kinds. A user-made category has a name and a
 * photo file path. A built-in one has string and drawable resource ids plus a defaultId, where -1
 * marks an id as absent. categoryName and getCategoryPhoto resolve display values on each call,
 * falling back from the stored name or path to resources through the application context. Equality
 * and hashing cover the seven constructor fields but not categoryUUID, so two categories with
 * different UUIDs can still be equal.
 */
package com.obledor.android.core.model.network.objects.loyaltyCards

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import com.obledor.android.core.CoreApplicationClass
import java.io.Serializable
import java.util.UUID

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
data class LoyaltyCardCategory(
    var name: String? = null,
    var defaultNameStringId: Int = -1,
    var photoPath: String? = null,
    var defaultId: Int = -1,
    var isVisible: Boolean = true,
    var isDeleted: Boolean = false,
    var defaultDrawableId: Int = -1
) : Serializable
{
    // Assigned a fresh value per instance outside the primary constructor. Kotlin's generated
    // copy() therefore gets a new UUID, while copyOfLoyaltyCardCategory keeps the original one.
    var categoryUUID:UUID  = UUID.randomUUID()



    // The built-in forms leave name null so categoryName reads the string resource. The
    // name-and-path form keeps every id at -1, so isDefaultCategory is false for it.
    constructor(defaultNameStringId: Int, defaultDrawableId:Int, defaultId:Int)  :this (  name = null, defaultNameStringId =defaultNameStringId,  defaultId = defaultId, defaultDrawableId = defaultDrawableId)
    constructor(defaultNameStringId: Int, defaultDrawableId:Int, defaultId:Int, isVisible: Boolean)  :this (  name = null, defaultNameStringId =defaultNameStringId,  defaultId = defaultId, isVisible = isVisible, defaultDrawableId = defaultDrawableId)
    constructor(name: String?, photoPath: String?)  :this (  name = name,  photoPath = photoPath, isVisible = true)


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun copyOfLoyaltyCardCategory(): LoyaltyCardCategory {
        val category = LoyaltyCardCategory()
        category.name = this.name
        category.defaultNameStringId = this.defaultNameStringId
        category.photoPath = this.photoPath
        category.defaultId = this.defaultId
        category.isVisible = this.isVisible
        category.defaultDrawableId = this.defaultDrawableId
        category.categoryUUID = this.categoryUUID
        category.isDeleted = this.isDeleted
        return category
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LoyaltyCardCategory && this.name == other.name &&
                this.defaultNameStringId == other.defaultNameStringId &&
                this.photoPath == other.photoPath &&
                this.defaultId == other.defaultId &&
                this.isVisible == other.isVisible &&
                this.isDeleted == other.isDeleted &&
                this.defaultDrawableId == other.defaultDrawableId;
    }

    val categoryName: String?
        get() {
            var sName: String? = this.name
            // A non-null name wins even when a resource id is set; with name null and the id at
            // -1, the result is null.
            if (name == null && this.defaultNameStringId != -1) {
                sName = CoreApplicationClass.getInstance().context.resources.getString(this.defaultNameStringId)
            }
            return sName
        }

    // Precedence is the photoPath file first, then the drawable, and null when neither is set.
    // When a path is set but decoding it returns null, the drawable is not tried.
    fun getCategoryPhoto(): Bitmap? {
        var categoryPhoto: Bitmap? = null
        if (this.photoPath != null)
            categoryPhoto = BitmapFactory.decodeFile(this.photoPath)
        else if (this.defaultDrawableId != -1)
            categoryPhoto = BitmapFactory.decodeResource(CoreApplicationClass.getInstance().context.resources, this.defaultDrawableId)
        return categoryPhoto
    }

    // Folds the same fields as equals with multiplier 31, so equal objects get equal hashes.
    // Example: with name null and defaultNameStringId -1, the hash is 0 after the first step and
    // -1 after the second.
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + (this.name?.hashCode() ?: 0)
        hash = 31 * hash + this.defaultNameStringId
        hash = 31 * hash + (this.photoPath?.hashCode() ?: 0)
        hash = 31 * hash + this.defaultId
        hash = 31 * hash + (if (this.isVisible) 1 else 0)
        hash = 31 * hash + (if (this.isDeleted) 1 else 0)
        hash = 31 * hash + this.defaultDrawableId
        return hash
    }

    fun isDefaultCategory(): Boolean {
        return this.defaultId != -1
    }

    override fun toString(): String {
        return "LoyaltyCardCategory(name=$name, defaultNameStringId=$defaultNameStringId," +
                "photoPath=$photoPath, defaultId=$defaultId, isVisible=$isVisible," +
                "isDeleted=$isDeleted, defaultDrawableId=$defaultDrawableId, categoryUUID=$categoryUUID)"
    }
}
