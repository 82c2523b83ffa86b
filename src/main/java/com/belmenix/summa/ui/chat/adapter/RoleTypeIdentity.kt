/*
 * Role-type callback that returns the role type it is given and ignores the snap id.
 */
package com.belmenix.summa.ui.chat.adapter

internal object RoleTypeIdentity:(Long, Int) -> Int  {
    override fun invoke(snapId: Long, highestRoleType: Int) : Int{
        return highestRoleType
    }
}
