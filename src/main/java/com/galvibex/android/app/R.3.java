package com.galvibex.android.app;

public final class R {

    public static final class id {
        public static int id = 2131362787;

        public static int level = 2131363092;
        public static int level1 = 2131363093;
        public static int level2 = 2131363094;
        public static int level3 = 2131363095;
        public static int level4 = 2131363096;
        public static int level5 = 2131363097;
        public static int level6 = 2131363098;
        public static int level7 = 2131363099;
        public static int level8 = 2131363100;
        public static int levelBackground = 2131363101;
        public static int levelProgressView = 2131363102;
        public static int levelUp = 2131363103;
        public static int levelView = 2131363104;
        public static int linear = 2131363109;
        public static int linkImage = 2131363110;
        public static int linkText = 2131363111;
        public static int list = 2131363112;
        public static int listOfReferrals = 2131363114;
        public static int listViewBtmSheet = 2131363116;
        public static int lives = 2131363118;
        public static int livesCount = 2131363119;
        public static int livesImageView = 2131363120;
        public static int livesLayout = 2131363121;
        public static int livesText = 2131363122;
        public static int livesTime = 2131363123;
        public static int loading = 2131363128;
        public static int loadingBtn = 2131363129;
        public static int loadingComposeView = 2131363130;
        public static int loadingNextMissionGameView = 2131363131;
        public static int loadingProgress = 2131363132;
        public static int loadingView = 2131363134;
        public static int loading_state = 2131363135;
        public static int lock = 2131363137;
        public static int lockIcon = 2131363138;
        public static int lockImage = 2131363139;
        public static int locked = 2131363140;
        public static int lockedLayout = 2131363141;
        public static int lockedRaffleBtn = 2131363142;
        public static int lockedText = 2131363143;
        public static int logoutBtn = 2131363144;
        public static int lostProgressDialog = 2131363145;
        public static int lottieView = 2131363146;
        public static int lottoBalls1 = 2131363148;
        public static int lottoBalls2 = 2131363149;
        public static int lottoBalls3 = 2131363150;
        public static int lottoBalls4 = 2131363151;
        public static int lottoBalls5 = 2131363152;
        public static int lottoBalls6 = 2131363153;
        public static int lottoBalls7 = 2131363154;
        public static int lottoBalls8 = 2131363155;
        public static int lottoImageView = 2131363156;
        public static int lottoNumber = 2131363157;
        public static int lottosList = 2131363158;
        public static int luckyGame = 2131363160;
        public static int luckyGameImageView = 2131363161;
        public static int luckyMultiplierView = 2131363162;
        public static int luckyNumber = 2131363163;
        public static int luckyWheelView = 2131363164;

        public static int mainButton = 2131363166;
        public static int mainLayout = 2131363168;
        public static int manualContestInfoView = 2131363169;

        public static int mask = 2131363171;

        public static int match_parent = 2131363174;
        public static int maxLevelLabel = 2131363196;
        public static int maxMinedValue = 2131363197;
        public static int maxMiningCapacity = 2131363198;
        public static int maxMiningCapacityIcon = 2131363199;
        public static int maxSpeedReachedLayout = 2131363200;
        public static int maxStorageCapacityReached = 2131363201;
        public static int maxToClaimReachedLayout = 2131363202;
        public static int maxToClaimReachedLayout2 = 2131363203;
        public static int maxToClaimReachedText = 2131363204;
        public static int message = 2131363397;

        public static int layout_bottom = 2131363076;
        public static int layout_swipe = 2131363080;
        public static int layout_top = 2131363081;
        public static int leaderboardImage = 2131363082;
        public static int leaderboardImageView = 2131363083;
        public static int learnMoreBtn = 2131363084;
        public static int left = 2131363085;
        public static int leftIconsView = 2131363086;
        public static int leftPart = 2131363087;
        public static int letsPlayBtn = 2131363091;
        public static int layoutSwipe = 2131363074;

        public static int middleBackground = 2131363401;
        public static int middleView = 2131363402;
        public static int minToClaimIcon = 2131363403;
        public static int minToClaimLayout = 2131363404;
        public static int minToClaimNotReachedCurrency = 2131363405;
        public static int minToClaimNotReachedIcon = 2131363406;
        public static int minToClaimNotReachedLayout = 2131363407;
        public static int minToClaimNotReachedText = 2131363408;
        public static int minToClaimText = 2131363409;
        public static int minedAmount = 2131363410;
        public static int minedIcon = 2131363411;
        public static int minedPercentage = 2131363412;
        public static int minedValue = 2131363413;

        public static int miniMissionName = 2131363415;
        public static int miniMissionProgressComposeView = 2131363416;
        public static int miningButton = 2131363417;
        public static int miningCapView = 2131363418;
        public static int miningCapacityReachedProgressTitle = 2131363419;
        public static int miningComposeView = 2131363420;
        public static int miningDescription = 2131363421;
        public static int miningDuration = 2131363422;
        public static int miningInProgressErrorLayout = 2131363423;
        public static int miningInProgressLayout = 2131363424;
        public static int miningName = 2131363425;
        public static int miningNotStartedHeaderLayout = 2131363426;
        public static int miningPlayButtonComposeView = 2131363427;
        public static int miningProgressBar = 2131363428;
        public static int miningProgressTitle = 2131363429;
        public static int miningRate = 2131363430;
        public static int miningRateInfo = 2131363431;
        public static int miningSessionView = 2131363432;
        public static int miningStartedHeaderLayout = 2131363433;
        public static int miningStartsIn = 2131363434;
        public static int miningUpgradeView = 2131363435;
        public static int mininingRateIcon = 2131363436;

        public static int missionCompleteLayout = 2131363437;
        public static int missionImage = 2131363438;
        public static int missionLayout = 2131363439;
        public static int missionProgress = 2131363440;
        public static int missionProgressCard = 2131363441;
        public static int mnemonic = 2131363442;

        public static int money = 2131363446;

        public static int moreGamesLayout = 2131363453;
        public static int moreLuckyGamesLayout = 2131363454;
        public static int moreTicketsBtn = 2131363455;
        public static int multiItemLayout = 2131363483;
        public static int multipliedTag = 2131363484;
        public static int multiplier = 2131363485;
        public static int multiplier1 = 2131363486;
        public static int multiplier2 = 2131363487;
        public static int multiplier3 = 2131363488;
        public static int multiplier4 = 2131363489;
        public static int multiplier5 = 2131363490;
        public static int multiplierLayout = 2131363491;
        public static int multiplierText = 2131363492;
        public static int multiply = 2131363493;

        public static int multiplyMiningRateLayout = 2131363494;
        public static int multiplyText = 2131363495;
        public static int myBalanceGems = 2131363496;
        public static int myLayout = 2131363497;
        public static int myPosition = 2131363498;
        public static int myReward = 2131363499;
        public static int myRewardIcon = 2131363500;
        public static int myRewardLayout = 2131363501;
        public static int myXps = 2131363502;
        public static int myXpsLayout = 2131363503;
        public static int name = 2131363504;
        public static int name1 = 2131363505;
        public static int name2 = 2131363506;
        public static int name3 = 2131363507;
        public static int nameAndDescriptionMiningLayout = 2131363508;
        public static int nameHeader = 2131363509;
        public static int nameLabel = 2131363510;
        public static int nestedScrollView = 2131363528;
        public static int newMissions = 2131363536;
        public static int newOfferTag = 2131363537;
        public static int nextDrawText = 2131363538;
        public static int nextLevel = 2131363539;
        public static int nextLifeLayout = 2131363540;
        public static int nextLuckyGame = 2131363541;
        public static int nextLuckyGameBadge = 2131363542;
        public static int nextLuckyGameImage = 2131363543;
        public static int nextRewardLayout = 2131363544;
        public static int nextRewardTime = 2131363545;
        public static int nextSpinAvailableLayout = 2131363546;
        public static int nextSpinAvailableText = 2131363547;
        public static int nickname = 2131363548;
        public static int nicknameHeader = 2131363549;
        public static int nicknameLabel = 2131363550;
        public static int noFriendsLayout = 2131363551;
        public static int noHighscores = 2131363552;
        public static int noInternetGameView = 2131363553;
        public static int noLuckyGamesComposeView = 2131363554;
        public static int noLuckyGamesLayout = 2131363555;
        public static int noMiningLayout = 2131363556;
        public static int noMiningLayoutBottom = 2131363557;
        public static int noRewardLayout = 2131363558;

        public static int nonCashlessTabBarBackground = 2131363561;
        public static int none = 2131363562;
        public static int normal = 2131363563;
        public static int normalBackground = 2131363564;

        public static int notAvailableLottoBtn = 2131363566;
        public static int notChecked = 2131363567;
        public static int notEnoughToSpinIcon = 2131363568;
        public static int notEnoughToSpinLayout = 2131363569;
        public static int notEnoughToSpinText = 2131363570;
        public static int notEnteredLayout = 2131363571;

        public static int notifyMeBtn = 2131363576;
        public static int notifyMeButton = 2131363577;

        public static int number = 2131363579;
        public static int number1 = 2131363580;
        public static int number2 = 2131363581;
        public static int number3 = 2131363582;
        public static int number4 = 2131363583;
        public static int number5 = 2131363584;
        public static int numbersPicked = 2131363585;

        public static int okBtn2 = 2131363591;

        public static int onboardingLayout = 2131363596;
        public static int onboardingLayout1 = 2131363597;
        public static int onboardingLayout2 = 2131363598;
        public static int onboardingLayout3 = 2131363599;
        public static int onboardingUpgradeText = 2131363600;

        public static int orLayout = 2131363619;

        public static int overlayLayout = 2131363622;
        public static int overshoot = 2131363623;

        public static int partnerIcon = 2131363631;
        public static int partnerLayout = 2131363632;
        public static int partnerName = 2131363633;
        public static int passwordDescription = 2131363634;
        public static int passwordDescriptionText = 2131363635;
        public static int path12 = 2131363638;
        public static int path1_2 = 2131363639;
        public static int path23 = 2131363640;
        public static int path2_3 = 2131363641;
        public static int path34 = 2131363642;
        public static int path3_4 = 2131363643;
        public static int path45 = 2131363644;
        public static int path56 = 2131363645;
        public static int path67 = 2131363646;
        public static int path78 = 2131363647;
        public static int pauseBtn = 2131363649;
        public static int pausedGameView = 2131363650;

        public static int paypal = 2131363651;
        public static int paypalButton = 2131363652;
        public static int paypalImage = 2131363653;
        public static int paypalLayout = 2131363654;
        public static int paytmButton = 2131363655;


        public static int pickedBottomLayout = 2131363658;
        public static int pickedBottomLayout2 = 2131363659;
        public static int pickedLuckyNumber = 2131363660;
        public static int pickedNumber1 = 2131363661;
        public static int pickedNumber2 = 2131363662;
        public static int pickedNumber3 = 2131363663;
        public static int pickedNumber4 = 2131363664;
        public static int pickedNumber5 = 2131363665;
        public static int pickingNumbers = 2131363666;
        public static int piculechlupata = 2131363667;

        public static int pielForegroundView = 2131363668;
        public static int pielView = 2131363669;
        public static int pigView = 2131363670;
        public static int piggyBankCapacity = 2131363671;
        public static int piggyBankProgressView = 2131363672;
        public static int piggyBankTicketsText = 2131363673;
        public static int pileOfTickets = 2131363674;

        public static int placeholder = 2131363684;
        public static int play = 2131363689;
        public static int playBtn = 2131363690;
        public static int playButton = 2131363691;
        public static int playButtonText = 2131363692;
        public static int playButtonView = 2131363693;
        public static int playGame = 2131363694;
        public static int playGames = 2131363695;
        public static int playLottoBtn = 2131363696;
        public static int plus = 2131363697;
        public static int pointer = 2131363698;
        public static int popularTag = 2131363701;

        public static int premiumPassEndTimestamp = 2131363707;
        public static int premiumPassLayout = 2131363708;
        public static int premiumPassText = 2131363709;
        public static int previousLuckyGame = 2131363711;
        public static int previousLuckyGameBadge = 2131363712;
        public static int previousLuckyGameImage = 2131363713;
        public static int price = 2131363714;
        public static int priceCurrencyIcon = 2131363715;
        public static int priceIcon = 2131363716;
        public static int priceLayout = 2131363717;
        public static int priceText = 2131363718;

        public static int primary = 2131363719;
        public static int primary_inverted = 2131363721;
        public static int prize = 2131363723;
        public static int prizeIcon = 2131363724;
        public static int prizeImage = 2131363725;
        public static int prizePool = 2131363726;
        public static int prizePoolCurrency = 2131363727;
        public static int prizePoolCurrency2 = 2131363728;
        public static int prizePoolImage = 2131363729;
        public static int prizePoolImage2 = 2131363730;
        public static int prizePoolValue = 2131363731;
        public static int prizePoolValue2 = 2131363732;
        public static int prizeText = 2131363733;
        public static int prizesWeekImageView = 2131363734;
        public static int progress = 2131363735;
        public static int progressBar = 2131363736;
        public static int progressDialog = 2131363738;
        public static int progressOfPiggyBankView = 2131363739;
        public static int progressView = 2131363740;
        public static int progressionPath = 2131363743;
        public static int progressionView = 2131363744;
        public static int promoBadge = 2131363745;
        public static int promoBadgeView = 2131363746;
        public static int promoBubbleImage = 2131363747;
        public static int promoBubbleText = 2131363748;
        public static int promoCardPicture = 2131363749;
        public static int purchasedStamp = 2131363750;
        public static int purple = 2131363751;

        public static int quest1 = 2131363752;
        public static int quest2 = 2131363753;
        public static int quest3 = 2131363754;
        public static int questBackground = 2131363755;
        public static int questBackground2 = 2131363756;
        public static int questIcon = 2131363757;
        public static int questName = 2131363758;
        public static int questNumber = 2131363759;
        public static int questProgressBarComposeView = 2131363760;
        public static int questResult = 2131363761;
        public static int questTitleComposeView = 2131363762;
        public static int questionBtn = 2131363763;
        public static int questsCompletedLayout = 2131363764;
        public static int questsCompletedTitle = 2131363765;

        public static int raffleImage = 2131363768;
        public static int rank = 2131363769;
        public static int rank1 = 2131363770;
        public static int rank2 = 2131363771;
        public static int rank3 = 2131363772;
        public static int recyclerView = 2131363775;
        public static int red = 2131363777;
        public static int redBadge = 2131363778;
        public static int referral = 2131363779;
        public static int referralImageView = 2131363780;
        public static int registerBtn = 2131363781;
        public static int reloadButton = 2131363782;

        public static int reverseBoth = 2131363788;

        public static int reverseX = 2131363790;
        public static int reverseY = 2131363791;
        public static int reward = 2131363792;
        public static int reward1 = 2131363793;
        public static int reward1Icon = 2131363794;
        public static int reward2 = 2131363795;
        public static int reward2Icon = 2131363796;
        public static int reward3 = 2131363797;
        public static int reward3Icon = 2131363798;
        public static int rewardBackground = 2131363799;
        public static int rewardBackground2 = 2131363800;
        public static int rewardBox = 2131363801;
        public static int rewardCheck = 2131363802;
        public static int rewardIcon = 2131363803;
        public static int rewardImage = 2131363804;
        public static int rewardLayout = 2131363805;
        public static int rewardText = 2131363806;
        public static int rewardTicketsImage = 2131363807;
        public static int rewardTotal = 2131363808;
        public static int rewardView = 2131363809;
        public static int rewardedVideoButtonsView = 2131363810;

        public static int rewardsLayout = 2131363813;
        public static int rewardsScrollView = 2131363814;
        public static int ribbonView = 2131363815;
        public static int right = 2131363816;
        public static int rightIcon = 2131363817;
        public static int rightIconsView = 2131363818;
        public static int rightPart = 2131363819;

        public static int root = 2131363824;
        public static int rootLayout = 2131363825;
        public static int rootView = 2131363826;
        public static int rootViewWithoutTabBar = 2131363827;

        public static int save = 2131363834;
        public static int saveButton = 2131363835;
        public static int saveMoneyImage = 2131363836;
        public static int saveMoneyView = 2131363837;

        public static int score = 2131363842;
        public static int scratchImage = 2131363843;
        public static int scratchImage2 = 2131363844;
        public static int scratchView = 2131363845;
        public static int scratch_view_behind = 2131363846;
        public static int scratcherView = 2131363847;

        public static int scrollView = 2131363852;

        public static int searchBtn = 2131363858;

        public static int secondDialog = 2131363869;
        public static int secondPick = 2131363870;
        public static int secondRowLayout = 2131363871;
        public static int secondTitle = 2131363872;
        public static int secondaryLayout = 2131363874;

        public static int selectedNumbersDescription = 2131363880;
        public static int selectedNumbersLayout = 2131363881;
        public static int selectedNumbersTitle = 2131363882;
        public static int selectedTabGlow = 2131363883;

        public static int sendAgainBtn = 2131363885;
        public static int sendPhotoBtn = 2131363886;

        public static int settingsBtn = 2131363888;
        public static int shareBtn = 2131363889;
        public static int shareOnSocialsBtn = 2131363890;
        public static int shareUrl = 2131363891;
        public static int shareUrlLayout = 2131363892;

        public static int shop = 2131363895;

        public static int showMeHow = 2131363899;

        public static int showUserHighscoresBtn = 2131363901;

        public static int signUpDialog = 2131363904;
        public static int signpostDialog = 2131363905;
        public static int singleItemLayout = 2131363907;
        public static int singleUpgradeRate = 2131363908;
        public static int skipAdBtn = 2131363909;
        public static int skipBtn = 2131363910;
        public static int skippedBalance = 2131363913;
        public static int skull = 2131363914;
        public static int small = 2131363916;
        public static int small_size = 2131363917;
        public static int smashFingerAnimationView = 2131363918;
        public static int smashItBtn = 2131363919;
        public static int soundBtn = 2131363925;
        public static int space = 2131363927;
        public static int spaceView = 2131363928;

        public static int speedView = 2131363934;
        public static int spin = 2131363936;
        public static int spinWheel = 2131363937;

        public static int spot1 = 2131363945;
        public static int spot2 = 2131363946;
        public static int spot3 = 2131363947;
        public static int spot4 = 2131363948;
        public static int spot5 = 2131363949;
        public static int spot6 = 2131363950;
        public static int spot7 = 2131363951;
        public static int spot8 = 2131363952;
        public static int spot9 = 2131363953;

        public static int stamp = 2131363961;

        public static int startedMiningLayout = 2131363968;
        public static int startedMiningLayout2 = 2131363969;

        public static int streak = 2131363977;
        public static int streakDay = 2131363978;
        public static int street = 2131363979;

        public static int stripeTitleText = 2131363981;

        public static int submitBtn = 2131363983;

        public static int subtitle = 2131363985;

        public static int surname = 2131363990;
        public static int surnameLabel = 2131363991;
        public static int swipeLayout = 2131363992;

        public static int tabBar = 2131363995;
        public static int tabBarLayout = 2131363996;

        public static int tabImage = 2131363998;
        public static int tabLayout = 2131363999;

        public static int tabName = 2131364001;
        public static int tabSelector = 2131364002;
        public static int tabsLayout = 2131364003;
        public static int tabsView = 2131364004;
        public static int tagNew = 2131364005;

        public static int tasks = 2131364021;
        public static int teamView = 2131364022;
        public static int termsOfUse = 2131364023;

        public static int text = 2131364026;
        public static int text1 = 2131364027;

        public static int textField = 2131364030;
        public static int textInput = 2131364031;

        public static int ticketImage = 2131364048;
        public static int ticketMultiplierView = 2131364049;
        public static int tickets = 2131364050;
        public static int tickets1 = 2131364051;
        public static int tickets2 = 2131364052;
        public static int tickets3 = 2131364053;
        public static int tickets4 = 2131364054;
        public static int tickets5 = 2131364055;
        public static int tickets6 = 2131364056;
        public static int tickets7 = 2131364057;
        public static int tickets8 = 2131364058;
        public static int ticketsBalance = 2131364059;
        public static int ticketsBalanceLayout = 2131364060;
        public static int ticketsDouble = 2131364061;
        public static int ticketsImage = 2131364062;
        public static int ticketsLayout = 2131364063;
        public static int ticketsLayout1 = 2131364064;

    }
}
