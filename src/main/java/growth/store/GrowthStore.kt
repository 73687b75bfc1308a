/*
 * Keeps child profiles, their growth records and the id of the selected child in one KeyValueStore
 * namespace, with each list held as a single Gson JSON string. Every write reloads the whole list,
 * changes it in memory and stores the whole list again, so callers always work on fresh copies.
 * Queries filter records by childId and sort them by their date strings. The BMI, peer and
 * growth-rate methods build their results from the newest or oldest records those queries return.
 */
package growth.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrirex.wwbs.growth.model.BmiAssessment
import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.model.GrowthStandard
import com.evrirex.wwbs.growth.model.GrowthStatResult
import com.evrirex.wwbs.growth.model.PeerCompareResult
import storage.KeyValueStore
import java.util.Comparator

// ==================== Local Growth Data Store ====================
object GrowthStore {
    /**
     * Both matchers compare ids by plain equality and are shared by the upsert and removal methods
     * below.
     */
    fun matchesProfileId(id: String, profile: ChildProfile): Boolean {
        return profile.id == id
    }

    fun matchesRecordId(id: String, record: GrowthRecord): Boolean {
        return record.id == id
    }

    const val STORE_NAME = "child_growth_store"
    const val KEY_PROFILES = "child_profiles"
    const val KEY_RECORDS = "growth_records"
    const val KEY_CURRENT_CHILD_ID = "current_child_id"
    val gson: Gson = Gson()

    /**
     * Falls back to the first stored profile when no child is selected or the stored id no longer
     * matches any profile, and returns null only when there are no profiles.
     */
    fun getCurrentChild(): ChildProfile? {
        val currentId = getCurrentChildId()
        if (currentId.isBlank()) return loadProfiles().firstOrNull()
        return loadProfiles().firstOrNull { it.id == currentId } ?: loadProfiles().firstOrNull()
    }

    fun setCurrentChildId(id: String) {
        KeyValueStore.putString(KEY_CURRENT_CHILD_ID, id, STORE_NAME)
    }

    fun getCurrentChildId(): String {
        return KeyValueStore.getString(KEY_CURRENT_CHILD_ID, "", STORE_NAME)
    }

    /**
     * A blank value, a JSON null or any parse failure all yield an empty mutable list, so callers
     * never see null and a corrupt value reads as no data.
     */
    fun loadProfiles(): MutableList<ChildProfile> {
        val json = KeyValueStore.getString(KEY_PROFILES, "", STORE_NAME)
        if (json.isBlank()) return mutableListOf()
        return try {
            val type = object : TypeToken<MutableList<ChildProfile>>() {}.type
            gson.fromJson<MutableList<ChildProfile>>(json, type) ?: mutableListOf()
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    /**
     * Replaces the profile with the same id in place or appends it. The first profile saved while
     * no child is selected becomes the current child.
     */
    fun saveProfile(profile: ChildProfile) {
        val profiles = loadProfiles()
        val idx = profiles.indexOfFirst { matchesProfileId(profile.id, it) }
        if (idx >= 0) profiles[idx] = profile else profiles.add(profile)
        KeyValueStore.putString(KEY_PROFILES, gson.toJson(profiles), STORE_NAME)
        if (getCurrentChildId().isBlank()) setCurrentChildId(profile.id)
    }

    fun loadRecords(): MutableList<GrowthRecord> {
        val json = KeyValueStore.getString(KEY_RECORDS, "", STORE_NAME)
        if (json.isBlank()) return mutableListOf()
        return try {
            val type = object : TypeToken<MutableList<GrowthRecord>>() {}.type
            gson.fromJson<MutableList<GrowthRecord>>(json, type) ?: mutableListOf()
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    /**
     * Upsert by id: an existing record keeps its position, while a new one is inserted at index 0.
     */
    fun saveRecord(record: GrowthRecord) {
        val records = loadRecords()
        val idx = records.indexOfFirst { matchesRecordId(record.id, it) }
        if (idx >= 0) records[idx] = record else records.add(0, record)
        KeyValueStore.putString(KEY_RECORDS, gson.toJson(records), STORE_NAME)
    }

    /**
     * Inserts at index 0 without checking ids, so saving the same record twice leaves two copies.
     */
    fun addRecord(record: GrowthRecord) {
        val records = loadRecords()
        records.add(0, record)
        KeyValueStore.putString(KEY_RECORDS, gson.toJson(records), STORE_NAME)
    }

    fun getChildRecordsNewestFirst(childId: String): List<GrowthRecord> {
        return loadRecords().filter { it.childId == childId }.sortedWith(DescendingDateComparator())
    }

    fun getChildRecordsOldestFirst(childId: String): List<GrowthRecord> {
        return loadRecords().filter { it.childId == childId }.sortedWith(AscendingDateComparator())
    }

    /**
     * Both bounds are inclusive and compared as strings, so the filter follows chronological order
     * only when all dates share one fixed-width, largest-unit-first format.
     */
    fun getRecordsInRange(childId: String, startDate: String, endDate: String): List<GrowthRecord> {
        return getChildRecordsNewestFirst(childId).filter { it.date >= startDate && it.date <= endDate }
    }

    fun getLatestRecordForChild(childId: String): GrowthRecord? {
        return getChildRecordsNewestFirst(childId).firstOrNull()
    }

    /**
     * Saving the default through saveProfile also makes it the current child when none is
     * selected.
     */
    fun getOrCreateDefaultProfile(): ChildProfile {
        val existing = loadProfiles().firstOrNull()
        if (existing != null) return existing
        val defaultProfile = ChildProfile(name = "宝宝", gender = Gender.BOY)
        saveProfile(defaultProfile)
        return defaultProfile
    }

    /**
     * Deletes the profile and every record with its childId. If it was the current child,
     * selection moves to the first remaining profile, or to an empty id when none remain.
     */
    fun removeChild(childId: String) {
        val profiles = loadProfiles()
        profiles.removeAll { matchesProfileId(childId, it) }
        KeyValueStore.putString(KEY_PROFILES, gson.toJson(profiles), STORE_NAME)
        val records = loadRecords().filter { it.childId != childId }
        KeyValueStore.putString(KEY_RECORDS, gson.toJson(records), STORE_NAME)
        if (getCurrentChildId() == childId) {
            setCurrentChildId(profiles.firstOrNull()?.id ?: "")
        }
    }

    fun removeRecordsOf(recordId: String) {
        val records = loadRecords()
        records.removeAll { matchesRecordId(recordId, it) }
        KeyValueStore.putString(KEY_RECORDS, gson.toJson(records), STORE_NAME)
    }

    // ====== BMI评估 ======

    fun computeBmiAssessment(child: ChildProfile): BmiAssessment {
        // A child without records is assessed with a BMI of 0f.
        val latest = getLatestRecord(child.id)
        return GrowthStandard.assessBmi(latest?.getBMI() ?: 0f, child.gender, child.monthAge)
    }

    fun getLatestRecord(childId: String): GrowthRecord? = getChildRecordsNewestFirst(childId).firstOrNull()

    fun findRecordById(recordId: String): GrowthRecord? {
        val records = loadRecords()
        return records.firstOrNull { matchesRecordId(recordId, it) }
    }

    /**
     * 同龄差距计算：与目标值对比
     */
    fun comparePeers(child: ChildProfile, targetHeight: Float, targetWeight: Float): PeerCompareResult {
        val latest = getLatestRecord(child.id)
        // Without a record both values are 0, so each diff is the negative target. For example, a
        // target height of 75 gives a heightDiff of -75.
        val childHeight = latest?.height ?: 0f
        val childWeight = latest?.weight ?: 0f
        return PeerCompareResult(
            myHeight = childHeight, peerHeight = targetHeight, heightDiff = childHeight - targetHeight,
            myWeight = childWeight, peerWeight = targetWeight, weightDiff = childWeight - targetWeight)
    }

    /**
     * 宝宝数据统计：增长速率 + 异常判断
     * @param months 统计最近几个月
     */
    fun computeGrowthStat(child: ChildProfile, months: Int): GrowthStatResult {
        val records = getChildRecordsOldestFirst(child.id)
        val startDate = GrowthRecord.monthsAgoStr(months)
        // Keeps records dated on or after the cutoff. They stay oldest first, so first and last
        // span the period.
        val filtered = records.filter { r -> r.date >= startDate }

        val first = filtered.firstOrNull()
        val last = filtered.lastOrNull()
        val gain = if (first != null && last != null) {
            Pair(last.height - first.height, last.weight - first.weight)
        } else {
            Pair(0f, 0f)
        }
        val hGain = gain.first
        val wGain = gain.second
        // The gain is divided by the requested months, not by the time between the two records.
        // With months 3 and heights 80 then 83, hSpeed is 1.0 cm per month. Fewer than two records
        // give a gain of 0.
        val hSpeed = if (months > 0) hGain / months else 0f
        val wSpeed = if (months > 0) wGain / months else 0f

        // 异常判断：月均增长远低于同龄正常值
        val monthAge = child.monthAge
        val normalHGain = when {
            monthAge < 12 -> 2.5f
            monthAge < 24 -> 1.2f
            monthAge < 72 -> 0.6f
            monthAge < 144 -> 0.5f
            else -> 0.4f
        }
        // Warns only for a positive rate at or below 60% of the age band's norm. At monthAge 18
        // the norm is 1.2, so rates from 0.01 to 0.72 warn, while a zero or negative rate does
        // not.
        val alert = if (hSpeed >= 0.01f && hSpeed <= normalHGain * 0.6f) {
            "月均增长 ${String.format("%.1f", hSpeed)}cm，低于同龄正常值(≈${String.format("%.1f", normalHGain)}cm)，建议关注"
        } else ""

        return GrowthStatResult(periodLabel = stageLabel(months), heightDelta = hGain, weightDelta = wGain,
            heightRatePerMonth = hSpeed, weightRatePerMonth = wSpeed, warnText = alert)
    }

    private fun stageLabel(months: Int): String {
        // Lengths of 1, 3, 6 and 12 months get fixed labels, and any other count is written into
        // the generic pattern.
        return when (months) { 1 -> "近1个月"; 3 -> "近3个月"; 6 -> "近半年"; 12 -> "近1年"; else -> "近${months}个月" }
    }

    /**
     * Both comparators use compareValues, which orders a null before any value. The descending one
     * swaps its arguments, so the newest date comes first.
     */
    class DescendingDateComparator : Comparator<GrowthRecord> {
        override fun compare(a: GrowthRecord, b: GrowthRecord): Int = compareValues(b.date, a.date)
    }
    class AscendingDateComparator : Comparator<GrowthRecord> {
        override fun compare(a: GrowthRecord, b: GrowthRecord): Int = compareValues(a.date, b.date)
    }
}
