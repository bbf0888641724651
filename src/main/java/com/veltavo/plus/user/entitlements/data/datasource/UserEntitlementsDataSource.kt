package com.veltavo.plus.user.entitlements.data.datasource

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.events.data.persistence.GetDownloadEventExceptionMapper
import com.veltavo.plus.events.data.persistence.UpdateExceptionMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlements
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsRepository
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDao
import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsEntity

/**
 * Provides an implementation of [UserEntitlementsRepository] backed by local persistence.
 *
 * @param userEntitlementsDao The data access object used locally for persisting the entitlements
 * @param entityToModelMapper The object responsible for converting the persisted entity to the model
 * @param modelToEntityMapper The object responsible for converting the model to the persisted entity
 */
class UserEntitlementsDataSource(
    private val userEntitlementsDao: EntitlementsDao,
    private val entityToModelMapper: Mapper<UserEntitlementsEntity, UserEntitlements>,
    private val modelToEntityMapper: Mapper<UserEntitlements, UserEntitlementsEntity>
) : UserEntitlementsRepository {

    /**
     * Reads the single stored entitlements record and maps it to the model.
     */
    override suspend fun getUserEntitlements(): Result<UserEntitlements> {
        // Failures from the DAO or the mapper come back as a failed Result converted by the error
        // mapper, so callers check the Result rather than catch.
        return runCatchingSuspend(
            block = {
                val userEntitlementsEntity = userEntitlementsDao.getLatest()
                entityToModelMapper.map(userEntitlementsEntity)
            },
            transform = UpdateExceptionMapper.instance
        )
    }

    /**
     * Converts the model to an entity before inserting it, so a mapping failure means nothing is
     * written.
     */
    override suspend fun saveEntitlement(entitlement: UserEntitlements): Result<Unit> {
        // Mapping and insert errors are both returned as a failed Result through the given error
        // mapper.
        return runCatchingSuspend(
            block = {
                val entity = modelToEntityMapper.map(entitlement)
                userEntitlementsDao.insert(entity)
            },
            transform = GetDownloadEventExceptionMapper.instance
        )
    }
}
