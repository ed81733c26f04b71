/*
 * The review (dictation) page. It shows the meaning of the word at the head of the learn queue,
 * or of the cached row passed as CACHE_WORD_ID, and asks for its spelling; a right spelling may be
 * followed by a verb form, a derivative and a sentence, each switched on or off below. Passing every
 * stage raises the word's memory level and schedules its next review; a wrong answer lowers it,
 * keeps the wrong answer in the shared ViewModel and sends the word back to the learn page once.
 * Either way the word then leaves today's queue and the next one is opened.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.ReviewTimes
import com.example.abcgrammar.activity.db.SentenceRecord
import com.example.abcgrammar.activity.db.StudyTimeTracker
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.db.WordUserStat
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.application.MyApplication
import com.example.abcgrammar.audio.QuizHintBuilder
import com.tiantianbdc.word.R
import java.security.SecureRandom
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The review runs in stages 0 to 3 (spelling, verb form, derivative, sentence). checkAnswer moves
 * through them by calling showStage. The word is finished by finishRight, finishWrong or
 * masterCurrentWord, and each of these builds the stat through statFor and writes it through save.
 */
class ReviewFragment : Fragment() {

    /**
     * The ViewModel is scoped to the activity, so the wrong-answer fields and the derivative hint
     * set here can still be read after navigating to another page.
     */
    lateinit var wordViewModel: abcViewMode
    /**
     * -1 means no logged-in user. In that case onViewCreated stops after the switches are set up,
     * so no button works and no word is loaded.
     */
    var userId = -1
    /** The user's stat on the current word, null until it is loaded or when there is none yet. */
    var userStat: WordUserStat? = null
    /**
     * These three flags mirror the switches and the "setting" prefs. syncTestSwitches reads them
     * to set the switch states and to persist them.
     */
    var verbFormTestEnabled = true
    var derivTestEnabled = true
    var sentenceTestEnabled = true
    /** The switches as this word was opened: a change applies from the next word. */
    private var wordTests = booleanArrayOf(true, true, true)
    /**
     * This is set once a sentence answer is right. statFor then marks sentenceStatus 1 on whatever
     * stat it builds later for this word.
     */
    private var sentenceRight = false

    private var word: CacheWord? = null
    /**
     * stage, stageAnswer and stageLabel describe the step on screen. checkAnswer compares against
     * stageAnswer, and finishWrong copies all three into the ViewModel.
     */
    private var stage = INITIAL_STAGE
    private var stageAnswer = ""
    private var stageLabel = ""
    /**
     * The time the view was created. applyCostTime measures the time spent on this page from here.
     */
    private var startTimeMs = 0L
    /**
     * Only one player is kept: play releases the old one before making another, and onPause
     * releases it.
     */
    private var player: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is used as owner, so this gets the same abcViewMode instance the other
        // pages use.
        wordViewModel = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())
        ).get(abcViewMode::class.java)
        userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        // The clock starts before the login check, so the cost time covers the whole visit.
        startTimeMs = System.currentTimeMillis()
        // The switches are set up before the login check, so they show their saved state even when
        // no one is logged in.
        setUpSwitches(view)
        if (userId == -1) {
            Toast.makeText(context, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show()
            return
        }
        view.findViewById<View>(R.id.btn_review_check).setOnClickListener { checkAnswer() }
        view.findViewById<View>(R.id.btn_review_mastered).setOnClickListener(ConfirmMasteredClickListener(this))
        view.findViewById<View>(R.id.iv_review_play).setOnClickListener { play() }
        view.findViewById<View>(R.id.tv_review_comment).setOnClickListener {
            val current = word ?: return@setOnClickListener
            // A word with no wordId opens the comment page with targetId 0.
            findNavController().navigate(R.id.commentFragment, Bundle().apply {
                putInt("targetType", 1)
                putInt("targetId", current.wordId ?: 0)
                putString("title", current.word)
            })
        }
        loadWord()
    }

    /** The three practice switches: turning one off turns off the ones after it. */
    private fun setUpSwitches(view: View) {
        // A missing key counts as on, so a fresh install runs all three extra stages.
        val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
        verbFormTestEnabled = prefs.getBoolean(KEY_VERB, true)
        derivTestEnabled = prefs.getBoolean(KEY_DERIV, true)
        sentenceTestEnabled = prefs.getBoolean(KEY_SENTENCE, true)
        // This is a snapshot for the current word only. checkAnswer reads wordTests, not the live
        // flags, so a switch changed mid-word takes effect from the next word.
        wordTests = booleanArrayOf(verbFormTestEnabled, derivTestEnabled, sentenceTestEnabled)
        // A single flag is shared by every listener wrapper and by syncTestSwitches. It is true
        // only while syncTestSwitches sets switch states in code.
        val syncing = Ref.BooleanRef()
        // Each switch is held in a Ref so that every listener and syncTestSwitches work on the
        // same holder.
        val verbSwitch = Ref.ObjectRef<SwitchCompat>().apply { element = view.findViewById(R.id.sw_review_verb) }
        val derivSwitch = Ref.ObjectRef<SwitchCompat>().apply { element = view.findViewById(R.id.sw_review_deriv) }
        val sentSwitch = Ref.ObjectRef<SwitchCompat>().apply { element = view.findViewById(R.id.sw_review_sentence) }
        verbSwitch.element.isChecked = verbFormTestEnabled
        // persist is false here, so showing the saved states at start-up does not write the prefs
        // back.
        syncTestSwitches(syncing, derivSwitch, this, sentSwitch, prefs, persist = false)
        verbSwitch.element.setOnCheckedChangeListener(SwitchToggleListener(syncing,
            ReviewSettingsSwitchListener(this, requireContext(), syncing, derivSwitch, sentSwitch, prefs)))
        derivSwitch.element.setOnCheckedChangeListener(SwitchToggleListener(syncing,
            ReviewSwitchListener(this, requireContext(), syncing, Ref.ObjectRef<SwitchCompat?>().apply { element = derivSwitch.element },
                Ref.ObjectRef<SwitchCompat?>().apply { element = sentSwitch.element }, prefs)))
        // The sentence switch has no switch after it. It only stores its flag, then re-syncs the
        // other two switches and saves all three flags.
        sentSwitch.element.setOnCheckedChangeListener(SwitchToggleListener(syncing, { checked: Boolean ->
            sentenceTestEnabled = checked
            syncTestSwitches(syncing, derivSwitch, this, sentSwitch, prefs, persist = true)
        }))
    }

    /** Takes the cached row named by CACHE_WORD_ID, or else the head of the queue. */
    private fun loadWord() {
        // When the argument is absent the id is -1. If no cached row matches the id, the head of
        // the queue is used instead.
        val cacheId = arguments?.getInt("CACHE_WORD_ID", -1) ?: -1
        lifecycleScope.launch {
            // The full cache read and the remaining count both run on the IO dispatcher in one
            // step.
            val (current, remaining) = withContext(Dispatchers.IO) {
                val all = wordViewModel.CacheWord_getAllNow()
                Pair(all.firstOrNull { it.id == cacheId } ?: all.firstOrNull(), RemainingWordCounter(this@ReviewFragment).count())
            }
            // The fragment may have been left while the IO work ran. Touching the view after that
            // would throw.
            if (!isAdded || view == null) return@launch
            // An empty cache means today's goal is done, so the page returns to the home page.
            if (current == null) {
                Toast.makeText(context, "今日单词目标已完成！", Toast.LENGTH_LONG).show()
                findNavController().popBackStack(R.id.abcFragment, false)
                return@launch
            }
            word = current
            requireView().findViewById<TextView>(R.id.tv_review_meaning).text = unescapeNewlines(current.meaning)
            requireView().findViewById<TextView>(R.id.tv_review_remaining).text = "剩余 $remaining 词"
            // Every word starts at stage 0, where the answer is the word itself and the label is
            // "单词".
            showStage(INITIAL_STAGE, current.word, "单词")
            requireView().findViewById<TextView>(R.id.tv_review_comment).text = "评论区"
            // Without a wordId there is no stat, sentence list or comment count to load. The word
            // can still be spelled.
            val wordId = current.wordId ?: return@launch
            // This lookup is asynchronous. If the user answers before it returns, userStat is
            // still null, statFor builds a new stat, and save inserts it.
            wordViewModel.WordUserStat_getByUserAndWord(userId, wordId, current.learnGroup, StatFieldUpdater(this@ReviewFragment))
            ProgressStatLoader(this@ReviewFragment, wordId, current.learnGroup).load()
            showSentences(wordId)
            CommentCountLoader(wordId, this@ReviewFragment).load()
        }
    }

    /**
     * The STAGE_DERIV prompt reads the meaning and hint that checkAnswer stores in the ViewModel
     * just before calling this, so that order matters.
     */
    private fun showStage(next: Int, answer: String, label: String) {
        stage = next
        stageAnswer = answer
        stageLabel = label
        requireView().findViewById<TextView>(R.id.tv_review_tag).text = when (next) {
            STAGE_SENTENCE -> "请照中文写出英文例句：${word?.cnExample1 ?: ""}"
            STAGE_DERIV -> QuizHintBuilder.buildPrompt(label, wordViewModel.getReviewDerivMeaning(), wordViewModel.getReviewDerivHint())
            else -> "请输入$label："
        }
        // The input is cleared on every stage, so the previous answer never carries over.
        requireView().findViewById<EditText>(R.id.et_review_input).setText("")
    }

    /** Every answer is compared after the same normalisation; an empty answer is a wrong one. */
    private fun checkAnswer() {
        val current = word ?: return
        val raw = requireView().findViewById<EditText>(R.id.et_review_input).text.toString().trim()
        // Example: the typed " Apple. " and the answer "apple" both normalise to "apple", so the
        // answer counts as right.
        if (normalizeAnswer(raw) != normalizeAnswer(stageAnswer)) {
            finishWrong(current, raw)
            return
        }
        // The sentence is kept only after it matched, and before the word is finished.
        if (stage == STAGE_SENTENCE) saveSentence(current, raw)
        // Each `stage <` test lets a passed stage fall through to the next enabled one. For
        // example, a right spelling of a word with no verb forms goes straight on to the
        // derivative check.
        if (stage < STAGE_VERB) {
            // Codes 3 to 6 are the ones verbFormLabel turns into labels. Blank forms are dropped,
            // so only forms the word has can be asked.
            val forms = listOf(3 to current.thirdSingular, 4 to current.presentParticiple, 5 to current.pastTense,
                6 to current.pastParticiple).filter { it.second.isNotBlank() }
            if (wordTests[0] && forms.isNotEmpty()) {
                // One form is picked at random, so each word asks at most one verb form.
                val pick = forms[SecureRandom().nextInt(forms.size)]
                showStage(STAGE_VERB, pick.second, verbFormLabel(pick.first))
                return
            }
        }
        if (stage < STAGE_DERIV) {
            // word|meaning|relation, as the word page caches them
            val derivatives = current.derivatives.split("\n").map { it.split("|", limit = 3).map(String::trim) }.filter { it[0].isNotEmpty() }
            if (wordTests[1] && derivatives.isNotEmpty()) {
                val pick = derivatives[SecureRandom().nextInt(derivatives.size)]
                // getOrElse covers lines with no meaning or relation part, which then give an
                // empty hint.
                wordViewModel.setReviewDerivMeaning(pick.getOrElse(1) { "" })
                wordViewModel.setReviewDerivHint(pick.getOrElse(2) { "" })
                showStage(STAGE_DERIV, pick[0], "派生词")
                return
            }
        }
        // The sentence stage needs its switch on and a non-blank English example. Otherwise the
        // word finishes here.
        if (stage < STAGE_SENTENCE && wordTests[2] && current.enExample1.isNotBlank()) {
            showStage(STAGE_SENTENCE, current.enExample1, "例句")
            return
        }
        // This point is reached only when every enabled stage the word supports has passed.
        finishRight(current)
    }

    /** The level rises by one up to 10, and the next review follows from the new level. */
    private fun finishRight(current: CacheWord) {
        val stat = statFor(current)
        // For example, level 9 becomes 10, and the skip status below is then set to 3, the same
        // value masterCurrentWord uses.
        stat.memoryLevel = minOf(stat.memoryLevel + 1, 10)
        stat.successTimes += 1
        stat.streakSuccess += 1
        stat.streakError = 0
        stat.lastIsCorrect = 1
        // The next review time is computed from the level after the change.
        stat.nextReviewTime = ReviewTimes.nextReviewTime(stat.memoryLevel)
        if (stat.memoryLevel >= 10) stat.skipStatus = 3
        saveAndMoveOn(current, stat, "复习通过")
    }

    /** The level drops by one, not below 0; the word is shown again with the wrong answer. */
    private fun finishWrong(current: CacheWord, raw: String) {
        val stat = statFor(current)
        // For example, level 0 stays 0, and level 4 becomes 3.
        stat.memoryLevel = maxOf(stat.memoryLevel - 1, 0)
        stat.errorTimes += 1
        stat.streakError += 1
        stat.streakSuccess = 0
        stat.lastIsCorrect = 0
        stat.nextReviewTime = ReviewTimes.nextReviewTime(stat.memoryLevel)
        // The skip status is reset even for a word that had reached 3, so a wrong answer brings it
        // back.
        stat.skipStatus = 0
        // Unlike finishRight, this only saves the stat: no cached row is removed here before the
        // word page opens.
        save(current, stat)
        // The kind is the stage plus one: spelling gives 1, verb form 2, derivative 3, sentence 4.
        wordViewModel.wrongAnswerKind = stage + 1
        wordViewModel.wrongAnswerRaw = raw
        wordViewModel.wrongAnswerCorrect = stageAnswer
        wordViewModel.wrongAnswerLabel = stageLabel
        // A word with no wordId records -1.
        wordViewModel.wrongAnswerWordId = current.wordId ?: -1
        navigateTo(R.id.wordFragment, Bundle().apply { putInt("IS_RELEARN", 1) })
    }

    /** Marks the current word mastered: it is not reviewed again. */
    fun masterCurrentWord(userId: Int) {
        // With no word loaded, nothing is written.
        val current = word ?: return
        val stat = statFor(current)
        // The userId passed in replaces the one on the stat before saving.
        stat.userId = userId
        stat.skipStatus = 3
        saveAndMoveOn(current, stat, "已掌握")
    }

    private fun statFor(current: CacheWord): WordUserStat {
        // A new stat is used when none was loaded. Its wordId falls back to 0 and its first
        // dictation time is now.
        val stat = userStat ?: WordUserStat(userId = userId, wordId = current.wordId ?: 0, learnGroup = current.learnGroup,
            bookId = currentBookId(), position = current.position ?: 0, word = current.word,
            firstDictTime = ReviewTimes.getNowString())
        if (sentenceRight) stat.sentenceStatus = 1
        stat.bookIds = mergeBookIds(stat.bookIds, currentBookId())
        // Every finish through this method counts one dictation, including marking the word
        // mastered.
        stat.totalDictTimes += 1
        stat.lastDictTime = ReviewTimes.getNowString()
        applyCostTime(stat)
        return stat
    }

    private fun save(current: CacheWord, stat: WordUserStat) {
        // Insert or update is chosen by whether a stat was loaded. userStat is then set, so any
        // later save for this word updates the row.
        if (userStat == null) wordViewModel.WordUserStat_insertStats(stat) else wordViewModel.WordUserStat_updateStats(stat)
        userStat = stat
        wordViewModel.recordWordInBookNow(userId, currentBookId(), stat.wordId, stat.learnGroup, current.position ?: 0, 1)
    }

    private fun saveAndMoveOn(current: CacheWord, stat: WordUserStat, message: String) {
        save(current, stat)
        // The stat is saved first. The rest runs in a lifecycle-bound coroutine that is given the
        // message to show.
        lifecycleScope.launch { DeleteReviewWordCoroutine(message, this@ReviewFragment, current) }
    }

    /** The stay time on the learn page plus the time here, in whole seconds. */
    fun applyCostTime(stat: WordUserStat) {
        // This is the time carried over from the learn page. It is 0 when not passed.
        val stayMs = arguments?.getLong("STAY_TIME_MS", 0L) ?: 0L
        // Example: 12000 ms carried over plus 8500 ms here gives 20500 / 1000 = 20 seconds; the
        // remainder is dropped.
        val sec = ((stayMs + System.currentTimeMillis() - startTimeMs) / 1000).toInt()
        stat.sumCostSec += sec
        // On the first finish both bounds are null, so each is set to this visit's seconds.
        stat.minCostSec = minOf(stat.minCostSec ?: sec, sec)
        stat.maxCostSec = maxOf(stat.maxCostSec ?: sec, sec)
        stat.lastCostSec = sec
        StudyTimeTracker.addStudySeconds(sec)
    }

    fun currentBookId(): Int {
        // The order is: a positive argument, then the word's bookid, then the saved "book_picker"
        // (default 1).
        val picked = arguments?.getInt("book_picker_value", 0) ?: 0
        if (picked > 0) return picked
        return word?.bookid ?: requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("book_picker", 1)
    }

    /** "1,3" and 5 give "1,3,5"; a book already listed is not added twice. */
    fun mergeBookIds(bookIds: String?, bookId: Int): String =
        ((bookIds ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() } + bookId.toString())
            .distinct().joinToString(",")

    /** Opens the page for the new head of the queue: review, learn, or home when it is empty. */
    fun navigateToNextReview() {
        // The head is read asynchronously, so the fragment may be gone when the callback runs. The
        // check below guards that.
        wordViewModel.CacheWord_getFirst { next ->
            if (!isAdded || view == null) return@CacheWord_getFirst
            when {
                next == null -> {
                    Toast.makeText(context, "今日单词目标已完成！", Toast.LENGTH_LONG).show()
                    findNavController().popBackStack(R.id.abcFragment, false)
                }
                // A head row with isReview 1 opens another review page; any other value opens the
                // learn page.
                next.isReview == 1 -> navigateTo(R.id.reviewFragment, Bundle())
                else -> navigateTo(R.id.wordFragment, Bundle())
            }
        }
    }

    private fun navigateTo(destination: Int, args: Bundle) {
        args.putInt("book_picker_value", currentBookId())
        // The daily target is carried forward, and it is 50 when none was passed.
        args.putInt("target_picker_value", arguments?.getInt("target_picker_value", 50) ?: 50)
        // Popping up to the home page (but not past it) keeps only one study page above home, so
        // Back returns home.
        findNavController().navigate(destination, args, NavOptions.Builder().setPopUpTo(R.id.abcFragment, false).build())
    }

    /** Keeps the right sentence (10 per word) and marks the stat as having one. */
    private fun saveSentence(current: CacheWord, text: String) {
        // A sentence without a wordId cannot be keyed, so it is not kept.
        val wordId = current.wordId ?: return
        val now = ReviewTimes.getNowString()
        val record = SentenceRecord(userId = userId, wordId = wordId, learnGroup = current.learnGroup, bookId = currentBookId(),
            word = current.word, cnExample = current.cnExample1, enExample = current.enExample1, userText = text,
            createdAt = now, updatedAt = now)
        // The application context is taken now, so the IO work does not depend on the fragment
        // still being attached.
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { SentenceRecordSaver(context, this@ReviewFragment, wordId, text, now, record, current).save() }
            // The list is refreshed only after the save finishes, so it shows the new sentence.
            showSentences(wordId)
        }
        // This is set synchronously, before the IO save ends. finishRight, called right after,
        // already sees it.
        sentenceRight = true
        // When the stat is not loaded yet, statFor applies the status to the stat it builds
        // instead.
        userStat?.let {
            it.sentenceStatus = 1
            SentenceStatusSaver(this, it, 1, current).save()
        }
    }

    private fun showSentences(wordId: Int) {
        lifecycleScope.launch {
            val sentences = withContext(Dispatchers.IO) {
                // A null database or DAO gives an empty list.
                WordDatabase.getDatabase(requireContext())?.getSentenceRecordDao()?.getByWord(userId, wordId).orEmpty()
            }
            if (!isAdded || view == null) return@launch
            // Each saved sentence is shown on its own line.
            requireView().findViewById<TextView>(R.id.tv_sentence_list).text = sentences.joinToString("\n") { it.userText }
        }
    }

    private fun play() {
        val wordId = word?.wordId ?: return
        // The previous player is released so two playbacks never overlap.
        player?.release()
        val mp = MediaPlayer()
        player = try {
            mp.apply {
                setDataSource(RetrofitClient.toAbsoluteUrl("/audio/phonetic?wordId=$wordId&type=us"))
                setOnPreparedListener(ReviewPlaybackPreparedListener.INSTANCE)
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                setOnErrorListener { _, _, _ ->
                    Toast.makeText(context, "发音播放失败", Toast.LENGTH_SHORT).show()
                    true
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            mp.release()
            Toast.makeText(context, "发音播放失败", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * Playback stops when the page pauses, and the next play creates a fresh player.
     */
    override fun onPause() {
        super.onPause()
        player?.release()
        player = null
    }

    /**
     * Example: "  Hello,   World! " becomes "hello,   world!", then "hello,   world", then "hello,
     * world". Only punctuation at the ends is removed.
     */
    private fun normalizeAnswer(s: String): String = s.trim().lowercase()
        .trim { it == '.' || it == '!' || it == '?' || it == ',' || it == ';' || it == ':' }
        .trim().replace(Regex("\\s+"), " ")

    /**
     * Code 6, and any other code, falls to the past participle label.
     */
    private fun verbFormLabel(type: Int): String = when (type) {
        3 -> "第三人称单数"
        4 -> "现在分词"
        5 -> "过去式"
        else -> "过去分词"
    }

    companion object {
        /**
         * checkAnswer compares stages with `<`, so these values must stay in this order.
         */
        const val INITIAL_STAGE = 0
        private const val STAGE_VERB = 1
        private const val STAGE_DERIV = 2
        private const val STAGE_SENTENCE = 3
        /**
         * These keys live in the "setting" prefs that setUpSwitches reads.
         */
        private const val KEY_VERB = "review_verb_form_enabled"
        private const val KEY_DERIV = "review_deriv_enabled"
        private const val KEY_SENTENCE = "review_sentence_enabled"

        /**
         * Shows the fragment's switch states without firing their listeners: the derivative switch
         * needs the verb form one, the sentence switch needs the derivative one.
         */
        @JvmStatic
        fun syncTestSwitches(
            syncing: Ref.BooleanRef,
            derivSwitch: Ref.ObjectRef<out SwitchCompat?>,
            fragment: ReviewFragment,
            sentSwitch: Ref.ObjectRef<out SwitchCompat?>,
            prefs: SharedPreferences,
            persist: Boolean
        ) {
            // The flag is raised around the changes made in code and lowered before the prefs are
            // written.
            syncing.element = true
            derivSwitch.element?.isChecked = fragment.derivTestEnabled
            // The derivative switch can be used only while the verb form flag is on, and the
            // sentence switch only while the derivative flag is on.
            derivSwitch.element?.isEnabled = fragment.verbFormTestEnabled
            sentSwitch.element?.isChecked = fragment.sentenceTestEnabled
            sentSwitch.element?.isEnabled = fragment.derivTestEnabled
            syncing.element = false
            // Only calls from a user's toggle write the prefs. The start-up call leaves them as
            // they are.
            if (persist) {
                prefs.edit().putBoolean(KEY_VERB, fragment.verbFormTestEnabled).putBoolean(KEY_DERIV, fragment.derivTestEnabled)
                    .putBoolean(KEY_SENTENCE, fragment.sentenceTestEnabled).apply()
            }
        }
    }
}
