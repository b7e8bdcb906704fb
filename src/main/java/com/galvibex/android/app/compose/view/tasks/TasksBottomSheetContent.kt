/*
 * Builds the tasks screen from the view model's LiveData: the task list, draws, the selected
 * category and the loading flag. From the tasks it derives the category tabs, filters by the
 * selected tab, and splits the result into incomplete and finished lists. Tapping an incomplete
 * card stores it in selectedTaskState, which brings up a ModalBottomSheet. That sheet receives the
 * same state holders, so it can clear the selection and change the validation state itself. Check
 * buttons call checkTask and then always reload tasks. TasksHeader overlays a View-based balance
 * bar whose offsets follow isFullScreen.
 */
package com.galvibex.android.app.compose.view.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.model.ClaimedReward
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.model.telegram.TaskCategory
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.TasksViewModel
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TasksBottomSheetContent(
    model: TasksViewModel,
    activity: FragmentActivity,
    onBackPressed: (() -> Unit)?,
    onSettingsClicked: () -> Unit,
    isFullScreen: Boolean,
) {
    val categoryIdLiveData = model.selectedCategoryId
    val tasksLiveData = model.tasks
    val context = LocalContext.current
    // The empty-list initial value means the screen renders before the first LiveData emission.
    val tasks by tasksLiveData.observeAsState(arrayListOf<Task>())
    val draws by model.draws.observeAsState(arrayListOf())
    // Without an initial value this is null until a category is chosen, which the categories block
    // below depends on.
    val selectedCategoryId by categoryIdLiveData.observeAsState()
    val isFetchingTasks by model.isLoading.observeAsState(false)

    // Get unique categories
    val categories = remember(tasks) {
        // The block is keyed on tasks but reads the LiveData value directly, so it always uses the
        // latest list.
        val tasksData = tasksLiveData.value ?: emptyList()
        tasksData.mapNotNull { it.category }
            .distinctBy { it.id }
            .plus(
                if (tasksData.isNotEmpty() && tasksData.any { it.category == null }) {
                listOf(TaskCategory(
                    id = -1,
                    name = AppController.getAppContext().getString(R.string.text_extra),
                    imageUrl = null,
                    order = Int.MAX_VALUE
                ))
            } else emptyList()
            )
            .sortedBy { it.order }
            .also { categoriesList ->
                // Automatically select the first tab when no category is selected yet
                if (categoriesList.isNotEmpty() && selectedCategoryId == null) {
                    // This writes the LiveData during composition, only when no category is set
                    // yet. Because the block reruns only when tasks changes, a later user choice
                    // is not overwritten.
                    categoryIdLiveData.value = categoriesList.first().id
                }
            }
    }

    // Filter tasks by the selected category
    val filteredTasks = remember(tasks, selectedCategoryId) {
        val tasksData = tasksLiveData.value ?: emptyList()
        // Id -1 shows uncategorized tasks, null shows every task, and any other id shows tasks in
        // that category.
        when (val categoryId = categoryIdLiveData.value) {
            -1 -> tasksData.filter { it.category == null }
            null -> tasksData
            else -> tasksData.filter { it.category?.id == categoryId }
        }
    }

    // State for selected task and code validation
    val selectedTaskState = remember { mutableStateOf<Task?>(null) }
    // Assignments through this delegate write into selectedTaskState itself, the same object
    // handed to the sheet.
    var selectedTask by selectedTaskState
    val validationStateHolder = remember { mutableStateOf(CodeValidationState.IDLE) }
    var validationState by validationStateHolder
    
    // Separate tasks by completion status
    val (incompleteTasks, completedTasks) = remember(filteredTasks) {
        // compareBy puts null category orders first, then sorts by id. Example: tasks (order 2, id
        // 1), (null, id 9) and (order 1, id 4) sort as 9, 4, 1.
        val incomplete = filteredTasks.filter { !it.completed }
            .sortedWith(compareBy({ it.category?.order }, { it.id }))
        // Finished tasks ignore category order and sort by id alone.
        val completed = filteredTasks.filter { it.completed }.sortedBy { it.id }
        Pair(incomplete, completed)
    }
    
    // Gradient colors
    val gradientColors = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar)
    )
    
    
    // Clips to rounded top corners so the gradient and wallet image read as a sheet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(
                brush = Brush.verticalGradient(colors = gradientColors)
            )
    ) {
        // Background wallet image
        Image(
            painter = painterResource(R.drawable.img_wallet_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillWidth
        )
        
        // Header and content share this Box, so they overlap; the header's zIndex keeps the
        // balance bar above scrolled content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // TasksHeader at top
            TasksHeader(
                activity = activity,
                onBackPressed = onBackPressed,
                isFullScreen = isFullScreen
            )
        
            // Loading indicator
            if (isFetchingTasks && tasks.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingView()
                }
            } else {
                // Main content below header
                val scrollState = rememberScrollState()
                // Only the full-screen variant joins a View-based parent's nested scrolling; the
                // other variant adds 40dp top padding, matching the header's extra height.
                val nestedScrollConnection = rememberNestedScrollInteropConnection()
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = if (isFullScreen) {
                        Modifier
                            .fillMaxSize()
                            .nestedScroll(nestedScrollConnection)
                            .verticalScroll(scrollState)
                    } else {
                        Modifier
                            .fillMaxSize()
                            .padding(top = 40.dp)
                            .verticalScroll(scrollState)
                    }
                ) {
                    
                    // Reserves the header's 64dp base height so the first card starts below the
                    // overlaid balance bar.
                    Spacer(modifier = Modifier.height(64.dp))
                
                // Draw carousel at top
                if (draws.isNotEmpty()) {
                    // Draw taps are honoured only when hosted by HomeActivity; otherwise they are
                    // ignored.
                    DrawCarousel(draws) { draw ->
                        (activity as? HomeActivity)?.openDraw(draw)
                    }
                }
                
                if (categories.isNotEmpty()) {
                    TaskCategoryTabs(
                        categories = categories,
                        selectedCategory = selectedCategoryId,
                        onCategorySelected = { category -> model.selectedCategoryId.value = category.id },
                        hasAnyUnclaimedNonImmediateTasks = tasksLiveData.value?.any {
                            // This checks every task, not just the filtered tab, for one that was
                            // completed, is not an immediate reward and has not yet been rewarded.
                            // The == true turns a null LiveData value into false.
                            !it.isImmediateReward && it.completed && !it.rewarded
                        } == true,
                        onClaimRewards = null
                    )
                }
                
                // Tasks
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                ) {
                    // Incomplete tasks
                    incompleteTasks.forEach { task ->
                        TaskCard(
                            task = task,
                            onClick = {
                                validationState = CodeValidationState.IDLE
                                selectedTask = task
                            },
                            onCheck = {
                                model.checkTask(
                                    task = task,
                                    code = null,
                                    function = { rewarded, claimed, _ ->
                                        if (rewarded && !claimed.isNullOrEmpty() && activity is HomeActivity) {
                                            // The reload below runs whether or not the check
                                            // rewarded, so card states always refresh.
                                            activity.showClaimedReward(ClaimedReward(null, claimed))
                                        }
                                        model.loadTasks()
                                    }
                                )
                            },
                            claimed = false
                        )
                    }
                
                    // Finished tasks section
                    if (completedTasks.isNotEmpty()) {
                        // The finished heading and cards appear only when the current tab has
                        // completed tasks.
                        Spacer(modifier = Modifier.height(4.dp))
                        
                        // Header above completed task cards
                        androidx.compose.material3.Text(
                            text = context.getString(R.string.text_finished),
                            style = getTextHeadline4(),
                            color = colorResource(R.color.primary),
                            modifier = Modifier.padding(vertical = 4.dp)
                        )
                        
                        // Finished cards get a no-op click and no check action, so they cannot
                        // open the sheet.
                        completedTasks.forEach { task ->
                            TaskCard(
                                task = task,
                                onClick = { },
                                claimed = true
                            )
                        }
                    }
                }
                
                    }
                }
        }
    }
        
    // Show task bottom sheet if task is selected
    val task = selectedTask
    // The sheet exists only while a task is selected. Its state and scope are remembered inside
    // this block, so they are dropped when the selection is cleared and recreated on the next tap.
    task?.let { selectedTaskValue ->
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // Swiping or tapping outside clears the selection, which removes the sheet, and resets
        // validation for the next task.
        ModalBottomSheet(
            onDismissRequest = {
                selectedTask = null
                validationState = CodeValidationState.IDLE
            },
            sheetState = sheetState,
            containerColor = Color.Transparent
        ) {
            // TaskSheetContentLambda returns a lambda invoked with the sheet's column scope. It
            // receives the state holders rather than their values, and a new empty Ref holder each
            // time this block recomposes.
            TaskSheetContentLambda(
                scope = scope,
                sheetState = sheetState,
                viewModel = model,
                activity = activity,
                selectedTask = selectedTaskState,
                validationState = validationStateHolder,
                context = context,
                onDismiss = { onBackPressed?.invoke() },
                observer = Ref.ObjectRef(),
                onClose = onSettingsClicked
            ).invoke(this)
        }
    }
}

/**
 * Header height is 64dp in full screen and 104dp otherwise. The balance bar sits at the end,
 * pushed down 40dp when not full screen and inset 16dp from the end in full screen.
 */
@Composable
fun TasksHeader(
    activity: FragmentActivity,
    onBackPressed: (() -> Unit)?,
    isFullScreen: Boolean,
) {
    val topPadding = 40.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp + if (isFullScreen) 0.dp else topPadding)
            .zIndex(1f)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    top = if (isFullScreen) 0.dp else topPadding,
                    end = (if (isFullScreen) 16 else 0).dp
                )
                .wrapContentSize()
        ) {
            // The factory runs once per AndroidView instance; inflating with a null parent means
            // the layout root's own layout params are not applied.
            AndroidView(
                factory = { activity.layoutInflater.inflate(R.layout.balance_bar_with_rocket, null) },
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}
