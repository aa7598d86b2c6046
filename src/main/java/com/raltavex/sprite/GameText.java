/*
 * Holds the game's display text as plain String fields with English starting values. The text
 * covers menu buttons, personality questions, place, job and shop names, tutorial and objective
 * messages, and several multi-part story passages. There are no methods: each new GameText starts
 * with these values. Many entries are fragments whose leading or trailing space, colon or dollar
 * sign expects a name or number to be joined on. Long passages are split into numbered Line
 * fields, read in suffix order. Nothing here is computed, so hours, counts and percentages quoted
 * in the text must be kept in step with the game by hand.
 */
package com.raltavex.sprite;

// Display text for menus, screens, tutorials and story scenes.
public class GameText {

	/**
	 * Every field has package access and none is final, so any class in
	 * com.raltavex.sprite can read or reassign them directly, and there are no getters.
	 * Each GameText object holds its own set of these references.
	 */
	String waitMessage = "Please Wait";
	/**
	 * Play, Continue Play and New Game are separate literals with no link between them, so
	 * renaming one caption leaves the other two unchanged.
	 */
	String playButton = "Play";
	String continuePlayButton= "Continue Play";
	String newGameButton= "New Game";
	String changeLanguageButton= "Change Language";
	/**
	 * Ends in a colon and a space, so joining onLabel or offLabel straight on gives "Tutorial is:
	 * ON" or "Tutorial is: OFF". Without the trailing space the result would read "Tutorial
	 * is:ON".
	 */
	String tutorialIsLabel= "Tutorial is: ";
	/**
	 * ON and OFF are in upper case like the words quoted in tutorialToggleLine1 and
	 * tutorialFirstTimeHint. Each is its own literal, so changing the case here does not change
	 * those tutorial sentences.
	 */
	String onLabel= "ON";
	String offLabel= "OFF";
	String selectAppearanceTitle= "Select Appearance";
	/**
	 * appearanceHintLine1 and appearanceHintLine2 are one sentence split between "body" and "you",
	 * with no space at either end of the split. Edit the two halves together so the sentence still
	 * reads across them.
	 */
	String appearanceHintLine1= "Tap on one of the body";
	String appearanceHintLine2= "you like to play with";
	String nextButton= "Next";
	String menuButton= "Menu";
	String backButton= "Back";
	String titleButton= "Title";
	String characterPersonalityTitle= "Character Personality";
	/**
	 * The three personalityIntro fields form a single sentence read in suffix order. Removing the
	 * middle field would leave "To determine your game character personality presented to you
	 * after this".
	 */
	String personalityIntroLine1= "To determine your game character personality";
	String personalityIntroLine2= "please answer questions which will be";
	String personalityIntroLine3= "presented to you after this.";
	/**
	 * The upper-case NEXT names the caption held in nextButton. The two are separate literals, so
	 * renaming that button needs this hint edited to match.
	 */
	String personalityNextHint= "Tap on NEXT to continue to questions...";
	/**
	 * Each personality question is a prompt field followed by its answer fields. This prompt has
	 * three answers. Most later prompts, such as selfDescribeLabel, schoolTimeLabel,
	 * movieWatchLabel, superheroLabel, playAsLabel and oneDayLabel, have four.
	 */
	String scenarioWalkAlley= "Going to walk past an unsecured dark alley";
	String scenarioFindAnotherWay= "Why should I? Just find another way";
	String scenarioAccompanyOption= "Find someone to accompany me";
	String scenarioConfrontOption= "Just walk in, who dare against me!";
	/**
	 * Ends in a colon with no trailing space, unlike tutorialIsLabel. Any text placed after it on
	 * the same line must bring its own spacing.
	 */
	String selfDescribeLabel= "I am always:";
	String optionHelpMomKitchen= "Help mom in the kitchen";
	String optionShopGroceries= "Shop groceries for mom";
	String optionHelpMomHeavy= "Help mom moving heavy things";
	String optionCreateFurniture= "Help pa create our own furniture";
	String schoolTimeLabel= "While in school";
	String optionBullyWeak= "I'm bully weak class mate";
	String optionGiveDirections= "Always give directions to friends";
	String optionWinChess= "Often win chess competition";
	String optionCraftLesson= "My favorite lesson is craft and drawing";
	/**
	 * Despite its option prefix, this field reads as a prompt, and the four figure names after it
	 * are its answers.
	 */
	String optionFavoritePerson= "Person I like the most from below";
	String figureShakespeare= "Shakespeare";
	String figureAristotle= "Aristotle";
	String figureAlexander= "Alexander The Great";
	String figureCleopatra= "Cleopatra";
	String movieWatchLabel= "I like to watch";
	String movieRatatouille= "Ratatouille";
	String movieWallE= "Wall-E";
	String movieAlice= "Alice in The Wonderland";
	String movieBeautyBeast= "Beauty and The Beast";
	String superheroLabel= "My superhero is";
	String heroOptimusPrime= "Optimus Prime";
	String heroBatman= "Batman";
	String heroHulk= "Hulk";
	String heroIronMan= "Iron Man";
	/**
	 * The first doll field states the situation and the next three are the choices, giving three
	 * answers like the alley question above.
	 */
	String dollOptionBuyMoney= "Want that doll but do not have money";
	String dollOptionPaper= "Create that doll with paper";
	String dollOptionSave= "Save money until enough then buy it";
	String dollOptionAskMom= "Ask mom politely to buy it everyday";
	/**
	 * playAsLabel and oneDayLabel each head four career names. careerChef repeats text found
	 * elsewhere, so check both copies when renaming.
	 */
	String playAsLabel= "I like to play as a:";
	String careerTeacher= "Teacher";
	String careerPresident= "President";
	String careerDoctor= "Doctor";
	String careerMother= "Mother";
	String oneDayLabel= "One day I will be";
	String careerCheerleader= "Cheerleader";
	/**
	 * careerChef and jobChef hold the same word in two independent fields. Editing one does not
	 * change the other, so a rename of the chef title must be made in both places.
	 */
	String careerChef= "Chef";
	String careerSuperStar= "Super Star";
	String careerFirefighter= "Firefighter";
	/**
	 * The review screen's names follow: five trait names and three skill names, headed by
	 * traitsLabel and skillsLabel. A new trait or skill needs its own field here, since there is
	 * no list or array to extend.
	 */
	String reviewPersonalityTitle= "Review Personality";
	String traitsLabel= "Traits";
	String skillsLabel= "Skills";
	String traitCreative= "Creative";
	String traitLogic= "Logic";
	String traitLeadership= "Leadership";
	String traitCourage= "Courage";
	String traitCharming= "Charming";
	String skillCooking= "Cooking";
	String skillSport= "Sport";
	String skillTeaching= "Teaching";
	/**
	 * adjustHintLine2 says the bonus must reach zero before NEXT, and tutorialBonusLine1 quotes
	 * the starting amount. Neither number is held in any field, so changing the bonus rule means
	 * editing both sentences.
	 */
	String bonusLabel= "Bonus";
	/**
	 * The three adjust lines form one sentence in suffix order. Its NEXT refers to the nextButton
	 * caption, which is a separate literal.
	 */
	String adjustHintLine1= "Adjust all traits and skills until";
	String adjustHintLine2= "bonus is zero then tap on NEXT";
	String adjustHintLine3= "to play.";
	/**
	 * tutorialLeaveLine1 and tutorialLeaveLine2 quote 'Leave' and 'Rest' as written here. A
	 * caption change needs those tutorial lines edited too.
	 */
	String leaveButton= "Leave";
	String mapButton= "Map";
	String restButton= "Rest";
	String newspaperButton= "Newspaper";
	String continueButton= "Continue";
	String rentMoveButton= "Rent And Move To This Place";
	/**
	 * The rent and buy captions pair with rentBuyHint and goToSiteHintLine1 further down, which
	 * together read "For rent or buy transaction please go to the site".
	 */
	String buyMoveButton= "Buy And Move To This Place";
	String agreeButton= "Agree";
	String cancelButton= "Cancel";
	String closeButton= "Close";
	/**
	 * Heads six major names. requiredMajorLabel ends in a space, so joining majorNursing onto it
	 * gives "Must graduate major: Nursing".
	 */
	String collegeMajorTitle= "College Major";
	String majorArtDesign= "Art Design";
	String majorFashionDesign= "Fashion Design";
	String majorArchaeology= "Archaeology";
	String majorAccounting= "Accounting";
	String majorNursing= "Nursing";
	String majorManagement= "Management";
	/**
	 * attendClassButton and enrollMajorButton are followed by their refusal messages for wrong
	 * hours and too little credit.
	 */
	String attendClassButton= "Attend Class";
	String enrollMajorButton= "Enroll Major";
	/**
	 * The hours are fixed text and nothing in this class reads a clock. If classes open at other
	 * times, this message must change by hand. interviewHoursMessage and workHoursMessage work the
	 * same way.
	 */
	String classHoursMessage= "Sorry! Class open only at 06:00PM - 10:00PM";
	String notEnoughCreditMessage= "Sorry! Do not have enough credit to enroll!";
	String doneButton= "Done";
	String jobVacanciesTitle= "Job Vacancies";
	/**
	 * Place names run from here to locationElectronicCenter. Three more,
	 * locationHolliewoodStudios, locationRadioStation and locationTvStation, sit further down
	 * among the bill labels, so a search for every place name must cover both blocks.
	 */
	String locationCollegeDormitory= "College Dormitory";
	String locationCheapApartment= "Cheap Apartment";
	String locationLuxuryApartment= "Luxurious Apartment";
	String locationHouse= "House";
	String locationEliteHouse= "Elite House";
	String locationCollege= "College";
	String locationClinic= "Clinic";
	String locationEliteHospital= "Elite Hospital";
	String locationGym= "Gym & Fitness";
	String locationMall= "Mall Mart";
	String locationRestaurant= "Delicious Restaurant";
	String locationAdCompany= "Advertising Company";
	String locationBridalShop= "Glamour Bridal";
	String locationHairSalon= "Healthy Hair Treatment";
	String locationInternationalSchool= "International School";
	String locationCafe= "Sunbucks Cafe";
	String locationPropertyOffice= "Property Office";
	String locationBoutique= "Stars Boutique";
	String locationMuseum= "National Museum";
	String locationPublicAccounting= "Public Accounting";
	String locationBurgerShop= "Burger & Fried Chicken";
	String locationPoliceStation= "Police Station";
	String locationElectronicCenter= "Electronic Center";
	/**
	 * Job titles run from here to rankMajor. Several form ladders of assistant, plain and senior
	 * or lead forms, such as jobAssistantAuditor, jobAuditor and jobLeadAuditor.
	 * previousJobTitleLabel plus jobAuditor reads "Previous job title as: Auditor".
	 */
	String jobJanitor= "Janitor";
	String jobCashier= "Cashier";
	String jobAssistantNurse= "Assistant Nurse";
	String jobNurse= "Nurse";
	/**
	 * jobManager and datingCandidateManager hold the same text in separate fields. Renaming the
	 * job title does not rename the dating candidate's occupation.
	 */
	String jobManager= "Manager";
	String jobCeo= "CEO";
	String jobAerobicInstructor= "Aerobic Instructor";
	String jobSalesOfficer= "Sales Officer";
	String jobMarketingStaff= "Marketing Staff";
	String jobWaitress= "Waitress";
	String jobAssistantChef= "Assistant Chef";
	String jobChef= "Chef";
	String jobHeadChef= "Head Chef";
	String jobJuniorWebDesigner= "Junior Web Designer";
	String jobSeniorWebDesigner= "Senior Web Desinger";
	String jobLeadDesigner= "Lead Designer";
	String jobAssistantStylist= "Assistant Stylist";
	String jobStylist= "Stylist";
	String jobAssistantKindergartenTeacher= "Assistant Kindergarten Teacher";
	String jobKindergartenTeacher= "Kindergarten Teacher";
	String jobAssistantSchoolTeacher= "Assistant School Teacher";
	String jobSchoolTeacher= "School Teacher";
	String jobAssistantTailor= "Assistant Tailor";
	String jobTailor= "Tailor";
	String jobAssistantFashionDesigner= "Assistant Fashion Designer";
	String jobFashionDesigner= "Fashion Designer";
	String jobAssistantArchaeologist= "Assistant Archaeolog";
	String jobArchaeologist= "Archaelog";
	String jobAssistantAuditor= "Assistant Auditor";
	String jobAuditor= "Auditor";
	String jobLeadAuditor= "Lead Auditor";
	/**
	 * The three rank fields follow jobPoliceOfficer and hold bare rank words without the police
	 * prefix, so any combined title has to be built by joining them.
	 */
	String jobPoliceOfficer= "Police Officer";
	String rankLieutenant= "Leutenant";
	String rankSergeant= "Sergeant";
	String rankMajor= "Major";
	String hourLabel= "Hour";
	String previousButton= "Previous";
	/**
	 * rentBuyHint and goToSiteHintLine1 are one sentence split over two fields, even though their
	 * names differ in pattern. Neither has a trailing or leading space.
	 */
	String rentBuyHint= "For rent or buy transaction";
	String goToSiteHintLine1= "please go to the site";
	String interviewHoursMessage= "Job interview only at 09:00AM - 02:00PM";
	String applyJobButton= "Apply Job";
	String selectPositionLine1= "Please select the";
	String selectPositionLine2= "position for interview";
	/**
	 * goToCompanyHint and goToCompanyHintLine2 together read "Go to the company you like to take
	 * job and interview". The first field has no Line1 suffix but is the first half.
	 */
	String goToCompanyHint= "Go to the company you like to take job";
	String goToCompanyHintLine2= "and interview";
	/**
	 * Four two-line invitations follow, each with its own button caption: check-up with
	 * checkUpButton, collection with collectionButton, shopping with shoppingButton and wedding
	 * with admireButton. The closedLine pair has no button of its own.
	 */
	String visitCheckUpLine1= "Please visit our";
	String visitCheckUpLine2= "check-up section";
	String checkUpButton= "Check up";
	String collectionLine1= "Adore and own our";
	String collectionLine2= "super star collection";
	String collectionButton= "Collection";
	String insideButton= "Inside";
	String shoppingLine1= "Take a look for";
	String shoppingLine2= "our new items";
	String shoppingButton= "Shopping";
	String weddingLine1= "Princess, wonderfull";
	String weddingLine2= "wedding dress is waiting...";
	String admireButton= "Admire";
	String closedLine1= "Sorry, we are";
	String closedLine2= "not yet open";
	/**
	 * Five check-up results follow, each as two fields: OK, tired, critical, bacteria and virus.
	 * The second line of each continues the sentence of the first.
	 */
	String checkUpOkLine1= "Your condition is OK, just need a little";
	String checkUpOkLine2= "boost, keep getting fit, good luck.";
	String checkUpTiredLine1= "You are to tired, stress and lack of exercise";
	String checkUpTiredLine2= "your body becomes weak to face the weather.";
	String checkUpCriticalLine1= "Your condition is critical but it is improving";
	String checkUpCriticalLine2= "now, pay attention to your own condition.";
	String checkUpBacteriaLine1= "If you arrive a bit late could be fatal,";
	String checkUpBacteriaLine2= "you are exposed to dangerous bacteria.";
	String checkUpVirusLine1= "You are infected with a dangerous virus and";
	String checkUpVirusLine2= "nearly dies, but we manage to recue you.";
	String checkUpResultTitle= "Check up Result";
	/**
	 * These three cost labels end in a colon with no space and no currency sign, unlike the bill
	 * labels. Joining 120 straight onto totalCostLabel would read "Total cost is:120".
	 */
	String checkUpCostLabel= "Check up cost is:";
	String medicineCostLabel= "Medicine cost is:";
	String totalCostLabel= "Total cost is:";
	/**
	 * The five slot names after the title are Underwear, Upper Dress, Lower Dress, Bag and Foot
	 * Wear. Named items start at itemBlackShort.
	 */
	String myCollectionTitle= "My Collection";
	String itemUnderwear= "Underwear";
	String itemUpperDress= "Upper Dress"; 
	String itemLowerDress= "Lower Dress";
	String itemBag= "Bag";
	String itemFootWear= "Foot Wear"; 
	String itemBlackShort= "Black Short";
	/**
	 * The nine named hair styles run from here to hairReddishStraight. Unlike most clothing
	 * entries, none uses the maker-dash-item form.
	 */
	String hairDarkRedBun= "Dark Red Bun";
	String hairCurlyGoldTurban= "Curly Gold Red Turban";
	String hairDarkBlondeCurly= "Dark Blonde Curly";
	String hairRedStorm= "Red Storm";
	String hairBlondeStar= "Blonde Star";
	String hairVioletMistress= "Violet Mistress";
	String hairCloudySky= "Cloudy Sky";
	String hairBrownRoll= "Brown Hanging Roll";
	String hairReddishStraight= "Reddish Straight";
	String blankHair1= "";
	String blankHair2= "";
	String blankHair3= "";
	String blankHair4= "";
	String blankHair5= "";
	String blankHair6= "";
	/**
	 * Most item names from here use a "maker - item" form joined by space, hyphen and space, the
	 * same text separatorDash holds. gownElegantWedding and the bridal entries have no maker part.
	 */
	String bagParodiRed= "Parodi - Red Motif Purse";
	String bagParodiWhite= "Parodi - White Motif Purse";
	String bagChocoCamel= "Choco Camel - Bag01";  
	String shoesCharlieSilver= "Charlie & Kite - Silver Goldy Shoes";
	String slippersHuhPuppy= "Huh Puppy - Lovely Slippers";  
	String tieAlvinRed= "Alvin Clean - Red Tie";  
	String outfitMidasSoccer= "At midas - Red White Soccer Girl"; 
	String necklaceNikyRed= "Niky - Girly Red Cross"; 
	String shoesChloyWedding= "Chloy - White Wedding Shoes";  
	String shoesCharlieRed= "Charlie & Kite - Red Shoes"; 
	String necklaceNikyYellow= "Niky - Girly Yellow Cross";  
	String necklaceNikyLime= "Niky - Girly Lime Cross";  
	String necklaceNikyCyan= "Niky - Girly Cyan Cross";  
	String necklaceNikyBlue= "Niky - Girly Blue Cross";
	String necklaceNikyViolet= "Niky - Girly Violet Cross";  
	String necklaceNikyPink= "Niky - Girly Pink Cross";  
	String tieAlvinBrown= "Alvin Clean - Brown Tie";  
	String tieAlvinBlack= "Alvin Clean - Black Tie";  
	String bootsCharlieBW= "Charlie & Kite - B&W Boots";
	String shirtLuiVentong= "Lui Ventong - Brown Crosses Shirt";
	String undershirtGuci= "Guci - Sporty White Undershirt";
	String dressChristyOriental= "Christy Doer - Red Oriental Dress";
	String hangingFellGoldy= "Fell sauces - Goldy Hanging";
	String layerEmperorArmany= "Emperor Armany - White Blue Layer";
	String dressHugeBossy= "Huge Bossy - Violetta Dress";
	String outfitPuloGirly= "Pulo - Girly Feel";
	String shirtMakeSpender= "Make Spender - Green Stripes Long Casual Shirt";
	String dressDebEhhem= "Deb ehhem - Long Casual Dress & Blue Chess Sweater";
	String dressLakeOsta= "Lake osta - Green Black Transparent Dress";
	String gownSarahViolet= "Sarah - Violet Gown"; 
	String dressBlueberry= "Blueberry - Yellow & Blue Stripes Dress";
	String outfitRemesRed= "Remes - Sexy Red Hot"; 
	String outfitMonggoJogging= "Monggo - Jogging Rainbow"; 
	String gownNoFatherBatik= "No father - Batik Gown";
	String sweaterESpirit= "E spirit - Yellow Sweater & Casual White";
	String outfitChocoMotif= "Choco Camel - Girly Motif";
	String outfitAlvinStar= "Alvin Clean - Red Hot Star";
	String dressGuciPearl= "Guci - Violet Pearl Dress";
	String blankOutfit1= "";
	String blankOutfit2= "";
	String gownElegantWedding= "Elegant Wedding Gown";
	/**
	 * The three bridal fields carry a two-digit number in their value as well as in their name.
	 * The value is display text, not a number the class uses.
	 */
	String bridalGown01="Bridal01"; 
	String bridalGown02= "Bridal02";
	String bridalGown03= "Bridal03";
	String skirtLapisStripes= "Lapis - Stripes Jeans Skirt"; 
	String pantYesStLaurel= "Yes St Laurel - Red Hot Pant"; 
	String skirtPinky= "Previous - Pinky Short Skirt"; 
	String pantsDollyGaban= "Dolly & Gaban - Jeans Pants";
	String outfitGuestYellow= "Guest - Official Yellow";
	String blankCloset1= "";
	String blankCloset2= "";
	String blankCloset3= "";
	String blankCloset4= "";
	String blankCloset5= "";
	String blankCloset6= "";
	/**
	 * Holds a space, a hyphen and a space, so joining difficultyLabel, separatorDash and
	 * difficultyEasy gives "Difficulty - Easy" with no extra spacing.
	 */
	String separatorDash= " - ";
	String startButton= "Start";
	/**
	 * taskIntroLine3 ends with "completion" and taskHintLine1 begins with "time.", so one sentence
	 * crosses from the intro group into the hint group. Reordering the groups or dropping either
	 * one breaks that sentence.
	 */
	String taskIntroLine1= "Your task is to compose pictures to be like";
	String taskIntroLine2= "displayed on screen and will be assessed";
	String taskIntroLine3= "with the results achieved at the completion";
	String taskHintLine1= "time. For hint, if a piece position is wrong";
	String taskHintLine2= "it will be surrounded by red rectangle.";
	String swipeHint= "To move a piece just swipe it.";
	String startHint= "Tap on START when you are ready...";
	/**
	 * The failed and complete titles are followed by two short mood messages. Nothing in the class
	 * ties a given message to a given title.
	 */
	String taskFailedTitle= "Task Failed";
	String taskCompleteTitle= "Task Complete";
	String minorSetbackMessage= "This is only a minor setback";
	String enjoyableDayMessage= "A very enjoyable day";
	String interviewTitle= "Interview";
	/**
	 * hireOfferLine1 ends in a space, so a company name joins on directly. hireOfferAsA has no
	 * leading space and hireOfferWithSalary has spaces on both sides, so "as a " plus jobNurse
	 * plus " with salary " plus 15 reads "as a Nurse with salary 15".
	 */
	String hireOfferLine1= "Considering to hire you to work for ";
	String hireOfferAsA= "as a ";
	String hireOfferWithSalary= " with salary ";
	/**
	 * Both labels end in a colon and a space, so a major or job name appended directly reads
	 * cleanly, for example "Previous job title as: Cashier".
	 */
	String requiredMajorLabel= "Must graduate major: ";
	String previousJobTitleLabel= "Previous job title as: ";
	/**
	 * The start hour here matches the opening hour in interviewHoursMessage as text only. Changing
	 * work hours in the game needs this message edited as well.
	 */
	String workHoursMessage= "You can start to work everyday from 09:00AM";
	String rejectedMessage= "Sorry your proposal is rejected, may be later...";
	String workButton= "Work";
	/**
	 * coffeeOrderLine1 and coffeeOrderLine2 make one question with no question mark. orderButton
	 * holds the matching caption.
	 */
	String coffeeOrderLine1= "Would you like to";
	String coffeeOrderLine2= "order Coffee Latte";
	String orderButton= "Order";
	/**
	 * The two fitness lines form one sentence and fitnessTitle holds the heading. The same
	 * line-pair-plus-title pattern is used for the hair salon below.
	 */
	String fitnessLine1= "Our fitness section";
	String fitnessLine2= "is open now";
	String fitnessTitle= "Fitness";
	/**
	 * hairGreeting and hairCollection are two separate two-line messages, and hairTreatmentTitle
	 * sits between them as the salon's heading.
	 */
	String hairGreeting1= "Hi, pretty girl, having";
	String hairGreeting2= "new haircut or color or??";
	String hairTreatmentTitle= "Hair Treatment";
	String hairCollectionLine1= "We have large collection";
	String hairCollectionLine2= "to satisfy your knowledge";
	/**
	 * serveMessage, helpMessage and the two menu lines are independent greetings. Only menuLine1
	 * and menuLine2 form a single sentence.
	 */
	String serveMessage= "Ready to serve!";
	String helpMessage= "May I help you?";
	String menuLine1= "Everything on the menu";
	String menuLine2= "is ready for order...";
	/**
	 * The showroom title and test-drive text pair with speedLabel and priceLabel further down,
	 * which are the only labels here with a colon-space end and no currency sign.
	 */
	String carShowroomTitle= "Car Showroom";
	String carRideMessage= "All is nice ride eh?";
	String testDriveHint= "Won't know until test drive";
	String testDriveButton= "Test Drive";
	/**
	 * The eight labels from rentLabel to billTotalLabel each end in "$" with no space, so
	 * appending 300 to rentLabel gives "Rent: $300". A negative amount would read "Rent: $-300",
	 * since the label only prefixes.
	 */
	String monthlyBillTitle= "Monthly Bill";
	String payButton= "Pay";
	String payBillHint= "Please pay your bill below:";
	String rentLabel= "Rent: $";
	String houseCreditLabel= "House Credit: $";
	String powerLabel= "Power: $";
	String waterLabel= "Water: $";
	String securityLabel= "Security: $";
	String garbageLabel= "Garbage: $";
	String othersLabel= "Others: $";
	String billTotalLabel= "Total: $";
	/**
	 * Three more place names sit here, apart from the main location block above, so code that
	 * covers every place needs these as well.
	 */
	String locationHolliewoodStudios= "Holliewood Studios";
	String locationRadioStation= "Monika Radio Station";
	String locationTvStation= "Monika TV Station";
	/**
	 * Has no trailing space, unlike goToLabel or dateLabel. A number appended straight on would
	 * read "Rest for2", so any separator must come from elsewhere.
	 */
	String restForLabel= "Rest for";
	String okButton= "OK";
	/**
	 * collapseLine1 and collapseLine2 form one sentence split after the comma at the end of the
	 * first field.
	 */
	String collapseLine1= "Suddenly drop unconcious,";
	String collapseLine2= "luckily someone is helping";
	/**
	 * totalDollarLabel has no colon while billTotalLabel has one. They are separate fields, so
	 * each total is shown in its own form, "Total $40" against "Total: $40" for the same amount.
	 */
	String totalDollarLabel= "Total $";
	/**
	 * The three quiz instruction lines form one sentence read in suffix order. The third field
	 * finishes a clause begun at the end of the second.
	 */
	String quizInstructionLine1= "Read the question then tap on the correct";
	String quizInstructionLine2= "flying answer, if you correctly answer all";
	String quizInstructionLine3= "round mean you successfully finish it.";
	/**
	 * wearQuestionLabel ends in a space and has no question mark, so joining itemBag gives "Do you
	 * like to wear Bag". Any punctuation has to be appended separately.
	 */
	String wearButton= "Wear";
	String wearQuestionLabel= "Do you like to wear ";
	/**
	 * weekendTitle and newDayTitle each head a two-line message, and each line is a complete
	 * phrase on its own.
	 */
	String weekendTitle= "Weekend";
	String weekendLine1= "A good day for shoopping... shooping... shooping...";
	String weekendLine2= "or maybe the right moment to rest and remove all stress";
	/**
	 * Ends in a space, so a name joined straight on follows without a gap.
	 */
	String hairTreatLine= "Treat your hair like model ";
	String newDayTitle= "A New Day";
	String newDayLine1= "Good start for new opportunity";
	String newDayLine2= "Forget the past grab the future...";
	/**
	 * ownQuestionLabel ends in a space like wearQuestionLabel, so an item name joins directly.
	 * buyButton and alreadyOwnedMessage are the caption and refusal text used with it.
	 */
	String ownQuestionLabel= "Would you own this lovely ";
	String buyButton= "Buy";
	String alreadyOwnedMessage= "You own this one already";
	String alreadyGraduatedMessage= "You are graduated already!";
	/**
	 * Both labels end in a colon and a space with no currency sign, so priceLabel plus 5000 gives
	 * "Price: 5000", not the "$" form of the bill labels.
	 */
	String speedLabel= "Speed: ";
	String priceLabel= "Price: ";
	/**
	 * These three cosmetic names are the middle parts for cosmeticLabelPrefix and
	 * cosmeticRunOutSuffix further down.
	 */
	String itemLipstick= "Lipstick";
	String itemNailColor= "Nail Color";
	String itemParfume= "Parfume";
	String anotherButton= "Another";
	/**
	 * dateLabel and goToLabel both end in a space. goToLabel plus locationMuseum gives "Go to
	 * National Museum".
	 */
	String dateLabel= "Date ";
	String goToLabel= "Go to ";
	String tapToContinueHint= "Tap to continue...";
	/**
	 * The two toggle lines quote 'Tutorial is' and ON and OFF, the texts of tutorialIsLabel,
	 * onLabel and offLabel. tutorialIsLabel also carries a colon and space that the quote leaves
	 * out.
	 */
	String tutorialToggleLine1= "You can turn ON and OFF game tutorial";
	String tutorialToggleLine2= "by tapping on 'Tutorial is' below";
	String tutorialFirstTimeHint= "For first time player better turn it ON!";
	/**
	 * The two home lines make one sentence. tutorialTokenLine2 and tutorialTokenLine3 further down
	 * also refer to the dormitory and where it sits.
	 */
	String tutorialHomeLine1= "For a new game, your character home is";
	String tutorialHomeLine2= "in dormitory next to a college.";
	String tutorialMenuHint= "To go back to menu tap on Menu.";
	/**
	 * tutorialClothesLine2 quotes My Collection, the same words as myCollectionTitle. A title
	 * change needs that tutorial line edited too.
	 */
	String tutorialCharacterHint= "Girl on the left is your character.";
	String tutorialClothesLine1= "She is wearing things she currently has,";
	String tutorialClothesLine2= "to change her clothes tap on My Collection";
	/**
	 * The three clock lines form one passage, and the three time lines that follow form another.
	 * Each set is read in suffix order.
	 */
	String tutorialClockLine1= "On top right is a clock representing in";
	String tutorialClockLine2= "game time. Also notice the AM/PM and";
	String tutorialClockLine3= "what date currently is on game.";
	String tutorialTimeLine1= "Time in this game is very important,";
	String tutorialTimeLine2= "because to go to work or class or";
	String tutorialTimeLine3= "even lunch and driving effect time.";
	/**
	 * The six condition lines list seven conditions in a fixed order. That order is text only,
	 * since nothing here links it to the label fields declared near the end.
	 */
	String tutorialConditionLine1= "On the bottom right is your condition.";
	String tutorialConditionLine2= "Start from above is Mood, Meal, Freshness";
	String tutorialConditionLine3= "Health, Appeal, Credit and Relation.";
	String tutorialConditionLine4= "Pay attention carefuly to all of those";
	String tutorialConditionLine5= "condition state as it is determining";
	String tutorialConditionLine6= "you will win or lose";
	/**
	 * These lines use generic words such as Restaurant, Cafe, Gym, Clinic and Hospital rather than
	 * the exact location values. Renaming a location does not require editing them.
	 */
	String tutorialFoodLine1= "Go to Fast Food or Restaurant or Cafe";
	String tutorialFoodLine2= "to increase your meal. Go to Gym or";
	String tutorialFoodLine3= "check up on Clinic or Hospital for health";
	/**
	 * The three leave lines form one passage. They quote 'Leave', 'Rest' and 'Fresh', matching
	 * leaveButton, restButton and freshLabel only as separate literals.
	 */
	String tutorialLeaveLine1= "Tap on 'Leave' to leave your home, tap on";
	String tutorialLeaveLine2= "'Rest' if your Fresh is low or use it just";
	String tutorialLeaveLine3= "for waiting time goes by.";
	/**
	 * 'Objective' matches objectiveTitle, and tutorialJobLine2 quotes 'Newspaper' to match
	 * newspaperButton. Each must be edited alongside its button if renamed.
	 */
	String tutorialObjectiveLine1= "To know the current objective, TAP on";
	String tutorialObjectiveLine2= "'Objective' then follow the hint to";
	String tutorialObjectiveLine3= "finish that current objective.";
	String tutorialJobLine1= "But first you need to find a job!";
	String tutorialJobLine2= "Tap on 'Newspaper' search for job";
	String tutorialJobLine3= "vacancies now!";
	/**
	 * These three fields hold contact text shown as is. siteUrl and siteUrlLabel further down hold
	 * the same value in two fields, so a change of address must be made in both. followLabel and
	 * followHandleLabel differ in wording and spacing.
	 */
	String supportUrlLabel= "Support: http://support.example/";
	String siteUrl= "https://sites.google.com/site/examplegame/";
	String followLabel= "Follow:   @examplegame";
	/**
	 * The three vacancy lines form one sentence. The browse lines that follow quote 'Next' and
	 * 'Previous', matching nextButton and previousButton.
	 */
	String tutorialVacancyLine1= "Each job vacancy has information of";
	String tutorialVacancyLine2= "position, salary/hour and company";
	String tutorialVacancyLine3= "location.";
	String tutorialBrowseLine1= "To browse all the job vacancies";
	String tutorialBrowseLine2= "available, tap on 'Next' or 'Previous'";
	String tutorialVacancyUpdateHint= "Job vacancies is updated every day.";
	/**
	 * tutorialApplyLine3 writes the hour as "9:00 AM" while interviewHoursMessage writes
	 * "09:00AM". The two are separate literals, so changing the hour means editing both.
	 */
	String tutorialApplyLine1= "To apply job and get interviewed";
	String tutorialApplyLine2= "you must leave home go to the job";
	String tutorialApplyLine3= "location only after 9:00 AM";
	/**
	 * Each tutorial topic from here is a group of three lines read in suffix order. Removing one
	 * field from a group leaves a sentence broken mid-clause.
	 */
	String tutorialSpecificLine1= "Because each job position and company";
	String tutorialSpecificLine2= "require specific state, for the first";
	String tutorialSpecificLine3= "time, apply for lowest salary available.";
	String tutorialSkillLine1= "To improve your skills and competence";
	String tutorialSkillLine2= "you will need to graduate college and";
	String tutorialSkillLine3= "has job experiences.";
	String tutorialInterviewLine1= "Now leave your home then go to the";
	String tutorialInterviewLine2= "company location where you can get";
	String tutorialInterviewLine3= "interview and get the job!";
	/**
	 * tutorialBuildingLine2 quotes OK as okButton holds it. The third line completes the
	 * "otherwise" clause, so the three must stay together.
	 */
	String tutorialBuildingLine1= "Tap on the building to know it's name";
	String tutorialBuildingLine2= "and tap on OK to go there, otherwise";
	String tutorialBuildingLine3= "will cancel the leave.";
	String tutorialTokenLine1= "Take notice on the token where your";
	String tutorialTokenLine2= "current location is. Your dormitory";
	String tutorialTokenLine3= "is located on bottom left.";
	/**
	 * The gas lines describe cost rules in words only. No amount or rate is held in this class.
	 */
	String tutorialGasLine1= "Each time go somewhere, the car will use";
	String tutorialGasLine2= "gas, cost which automatically deducted,";
	String tutorialGasLine3= "faster car use more gas.";
	String tutorialStreetLine1= "When driving on street, sometimes";
	String tutorialStreetLine2= "someone will comment about your character";
	String tutorialStreetLine3= "do not care about it.";
	/**
	 * The '<' and '>' quoted here are plain characters inside the text. Changing the arrow
	 * captions elsewhere needs this line edited to match.
	 */
	String tutorialAdjustLine1= "Adjust your character's Traits and Skills.";
	String tutorialAdjustLine2= "Tap on '<' to decrease value and '>'";
	String tutorialAdjustLine3= "to increase it.";
	/**
	 * The 5 in this sentence is fixed text. If the starting bonus changes, this line and
	 * adjustHintLine2 must be edited by hand, since no field holds the amount.
	 */
	String tutorialBonusLine1= "You have 5 point BONUS to spent,";
	String tutorialBonusLine2= "you can only continue game if all the";
	String tutorialBonusLine3= "BONUS points is spent.";
	/**
	 * The three career lines form one sentence linking traits and skills to income. Like the rest
	 * of the tutorial, it is text only.
	 */
	String tutorialCareerLine1= "Traits and Skills is related to career";
	String tutorialCareerLine2= "so plan ahead for what career you want";
	String tutorialCareerLine3= "to achieve as career also mean income.";
	/**
	 * movingServiceTitle heads four lines that form one sentence, split at word boundaries with no
	 * trailing spaces.
	 */
	String movingServiceTitle= "Moving Service";
	String movingLine1= "Before moving you need to consider";
	String movingLine2= "several things, including the range";
	String movingLine3= "to places you visit often, the monthly";
	String movingLine4= "living cost and cost of moving itself.";
	/**
	 * The rival remarks come in two-field pairs. The first pairs are named Line and Reply, and
	 * from rivalBagLine1 on they are named Line1 and Line2.
	 */
	String rivalClothesLine= "Her clothes is not good at all";
	String rivalClothesReply= "I do have a lot better than that!";
	String rivalAppealLine= "She looks very unappealing, nice";
	String rivalAppealReply= "she will not compete me!";
	String rivalCarLine= "I do not think that car match";
	String rivalCarReply= "her type, the color is so yuck!";
	/**
	 * Here the field declared first, rivalNailReply, holds the opening half and rivalNailLine
	 * holds the ending. Pairing these two by name instead of by declaration order would swap the
	 * halves.
	 */
	String rivalNailReply= "My nail color lots better than her,";
	String rivalNailLine= "she do not know how to color nail!";
	String rivalShoesLine= "Her shoes is so out moded, why is";
	String rivalShoesReply= "she bother to use something like that?";
	String rivalBagLine1= "Hmm, friends suspecting she is using";
	String rivalBagLine2= "counterfeit bag, but I think it's true!";
	String rivalMoveLine1= "I do not like her at all, her move";
	String rivalMoveLine2= "is out of taste, never of my circle!";
	String rivalHairLine1= "I hate her hair, so funny, even";
	String rivalHairLine2= "birds can laugh just look at her!";
	String rivalSmellLine1= "Is she get shower already? She is";
	String rivalSmellLine2= "smell so bad, someone will die near her!";
	String rivalNeighbourLine1= "She is my ex neighbour, now she is";
	String rivalNeighbourLine2= "living in an unfortunate location!";
	String rivalGossipLine1= "My friend said she always like to";
	String rivalGossipLine2= "know other people's doing!";
	String rivalSkinLine1= "I think she is not using any skin";
	String rivalSkinLine2= "care at all, her is so scratchy!";
	String rivalFriendLine1= "She is so outmoded, lucky me";
	String rivalFriendLine2= "she is not my friend!";
	String rivalWorkLine1= "She is trying to block my position,";
	String rivalWorkLine2= "I will make her suffer at work!";
	String rivalExamLine1= "She is cheating on last exam, that";
	String rivalExamLine2= "is why she has a very good result!";
	String rivalBoyfriendLine1= "My boyfriend more handsome than her";
	String rivalBoyfriendLine2= "I must protect mine from her!";
	String rivalUglyLine1= "She is so ugly no wonder no boy";
	String rivalUglyLine2= "bother to near her!";
	String rivalTheftLine1= "I think she is the one who stole my";
	String rivalTheftLine2= "cometics, I will take revenge!";
	String rivalJokeLine1= "Our girls will practical joke her";
	String rivalJokeLine2= "on purpose, just wait!";
	/**
	 * The six homecoming lines are read in suffix order. The 'RESTART' quoted in the last line
	 * matches restartButton only in spelling, not in case.
	 */
	String homecomingTitle= "Homecoming";
	String homecomingLine1= "Oh my! Out of luck and out of credit...";
	String homecomingLine2= "But NO worry! Just homecoming visit parents,";
	String homecomingLine3= "forget all the bad things,";
	String homecomingLine4= "leave behind all failure!";
	String homecomingLine5= "Live must goes on,";
	String homecomingLine6= "I can 'RESTART' all over again!";
	String restartButton= "Restart";
	/**
	 * The epilogue runs through epilogueLine34. Two blank fields sit between epilogueLine4 and
	 * epilogueLine5, so suffix order and declaration order differ at that point.
	 */
	String epilogueTitle= "Epilogue";
	String epilogueLine1= "My father past away a long time ago.";
	String epilogueLine2= "I live with my mother since I was";
	String epilogueLine3= "very young, I do not even remember";
	String epilogueLine4= "when exactly my father past away.";
	String blankEpilogue1= "";
	String blankEpilogue2= "";
	String epilogueLine5= "What I remember is since that time";
	String epilogueLine6= "our live became difficult, everything";
	String epilogueLine7= "suddenly harsh. Sometimes we do not";
	String epilogueLine8= "have anything to eat.";
	String epilogueLine9= "My older brother got the worst he";
	String epilogueLine10= "died by illness.";
	String epilogueLine11= "Then I became the oldest child in family.";
	String epilogueLine12= "Which mean all responsibility to support";
	String epilogueLine13= "my family is greater, especially I have";
	String epilogueLine14= "younger brothers and sisters to take care";
	String epilogueLine15= "and feed. I am almost do not have time for";
	String epilogueLine16= "myself, but all I've done is for my lovely family.";
	String epilogueLine17= "What always in my mind is I hope someday";
	String epilogueLine18= "I found a rich and handsome boy to be my";
	String epilogueLine19= "man forever.";
	String epilogueLine20= "May be I dreamth of it too long, now I am";
	String epilogueLine21= "18 already, I do have boyfriend though";
	String epilogueLine22= "but he is miserable!";
	String epilogueLine23= "I hate him now, because he cheated me";
	String epilogueLine24= "again! I'm crying...";
	String epilogueLine25= "Not this time please...";
	String epilogueLine26= "I'll be off to another city soon";
	String epilogueLine27= "to take exam entry of a goverment college,";
	String epilogueLine28= "how can I concentrate when this is happening!";
	String epilogueLine29= "He should be using his brain!";
	String epilogueLine30= "Now when I really need his support!";
	String epilogueLine31= "I can just crying right now... But...";
	String epilogueLine32= "I think he is not my prince charming at all...";
	String epilogueLine33= "No, I must be strong, I am not going to be";
	String epilogueLine34= "defeated just by this silly things!";
	/**
	 * Each story scene from here has a title field and numbered lines: six for several days,
	 * sixteen for the new city and twelve for first income. Two blank fields again sit between
	 * newCityLine4 and newCityLine5.
	 */
	String severalDaysTitle= "Several Days Ahead";
	String severalDaysLine1= "Today is the day, I'm prepared to";
	String severalDaysLine2= "take the exam. I am confident from this";
	String severalDaysLine3= "point on I will move forward, forget the";
	String severalDaysLine4= "past look the future!";
	String severalDaysLine5= "Now I am going, goodbye my little town";
	String severalDaysLine6= "I will miss you alot!";
	String newCityTitle= "My New City";
	String newCityLine1= "I pass the exam easily, well my intellect";
	String newCityLine2= "is sharpened from long time ago or may be";
	String newCityLine3= "the exam is too easy for a little town girl";
	String newCityLine4= "like me hehehehe...";
	String blankNewCity1= "";
	String blankNewCity2= "";
	String newCityLine5= "I am lucky to be assigned at the newest";
	String newCityLine6= "room in this dormitory, it is really";
	String newCityLine7= "confortable inside, my only roomate is";
	String newCityLine8= "a polite girl, I think she will be my first";
	String newCityLine9= "best friend here. Though I must keep my";
	String newCityLine10= "attitude so she will not get upset.";
	String newCityLine11= "My current major is general knowledges,";
	String newCityLine12= "as for specific major I must pay another";
	String newCityLine13= "tuition which currently I do not have.";
	String newCityLine14= "Also from her saving mom is give me just";
	String newCityLine15= "barely enough to stay afloat about sometime.";
	String newCityLine16= "So I must look for income ASAP by finding a job!";
	String firstIncomeTitle= "My First Time Income";
	String firstIncomeLine1= "I do not care what position do I get now,";
	String firstIncomeLine2= "what I need is a steady income, I really";
	String firstIncomeLine3= "need credit to survive in this big city!";
	String firstIncomeLine4= "Specificly I need creadit for enrolling";
	String firstIncomeLine5= "tuition for special Major on College, so";
	String firstIncomeLine6= "I can raise my career rank.";
	String firstIncomeLine7= "I will save credits for paying college";
	String firstIncomeLine8= "tuition, each major has different future";
	String firstIncomeLine9= "but I know what I want!";
	String firstIncomeLine10= "The important thing is I will GRADUATE";
	String firstIncomeLine11= "from it! OK, now I will go home preparing";
	String firstIncomeLine12= "for work tomorrow.";
	/**
	 * lonelyWorldTitle heads eleven lines. The realMan lines after the blank field have no title
	 * of their own and continue the same scene.
	 */
	String lonelyWorldTitle= "Lonely World";
	String lonelyWorldLine1= "Living study and working at the same time";
	String lonelyWorldLine2= "is my best experience up until lately,";
	String lonelyWorldLine3= "I don't know why, but I just feel so";
	String lonelyWorldLine4= "lonely out here. I have a lot of friends";
	String lonelyWorldLine5= "to cheer and pick me out to party here.";
	String lonelyWorldLine6= "But now everything is so boring...";
	String lonelyWorldLine7= "I miss the days with my teddyboy at my";
	String lonelyWorldLine8= "hometown back years ago, I don't know";
	String lonelyWorldLine9= "where he is now, after we break we lost";
	String lonelyWorldLine10= "contact. Well I think this is the time";
	String lonelyWorldLine11= "to find a real man!";
	String blankLonelyWorld= "";
	String realManLine1= "A man which will never dissapoint me,";
	String realManLine2= "never broke my heart, a man who has a";
	String realManLine3= "true love!";
	String realManLine4= "Because I'm a big girl now, I must";
	String realManLine5= "thinking forward for a serious relationship!";
	String realManLine6= "Oh! Wait a minute... I think I remember now...";
	String realManLine7= "That boy from Computer class, he is the one!";
	String realManLine8= "He is so kind always helping me on everything";
	String realManLine9= "I ask also he is so funny, he always cheer me";
	String realManLine10= "up everytime we have conversation, or may be";
	String realManLine11= "the boy at swimming pool? or...";
	String realManLine12= "Ok I will go home now and call them!";
	String happiestMomentTitle= "Happiest Moment In My Life";
	String happiestLine1= "At a gift exchange party, I offer to";
	String happiestLine2= "help him buying the gift, He agreed and give";
	String happiestLine3= "me thank for that. We take the first picture";
	String happiestLine4= "together at that party, a great starting moment.";
	String happiestLine5= "Then with friends we go outing together at";
	String happiestLine6= "nearby mountain.";
	String happiestLine7= "After rainfall the weather is so cold, everyone";
	String happiestLine8= "shelter under a gazebo. I'm so cold and hungry";
	String happiestLine9= "too, I bought a hotdog and offer him a piece,";
	String happiestLine10= "we bite the same hotdog together. He tried to";
	String happiestLine11= "warm me up by rubbing our hands together.";
	String happiestLine12= "All of my girl friends stare at us!";
	String happiestLine13= "Back home from the outing I feel something";
	String happiestLine14= "special. We do lots of phone and messages";
	String happiestLine15= "ever since.";
	String happiestLine16= "He then invite me to dinner at a special";
	String happiestLine17= "Bali looks restaurant and watch movie,";
	String happiestLine18= "together after that.";
	String happiestLine19= "He kisses me the first time! Feel my soul";
	String happiestLine20= "going high to heaven, wish the movie";
	String happiestLine21= "never end.";
	String happiestLine22= "He wishper really near my ear 'I LOVE YOU'";
	String happiestLine23= "I am so happy, almost cannot believe it,";
	String happiestLine24= "finally I fell in love again!";
	/**
	 * The next-objective scene has four lines. The best-graduate scene has five, and the darling
	 * lines after it have no title field of their own.
	 */
	String nextObjectiveTitle= "My Next Objective";
	String nextObjectiveLine1= "It is the third years passed in college";
	String nextObjectiveLine2= "and the final exam is near, I will";
	String nextObjectiveLine3= "study harder to be the best graduated";
	String nextObjectiveLine4= "student of this college!";
	String blankNextObjective1= "";
	String blankNextObjective2= "";
	String bestGraduateTitle= "The Best Graduated Student";
	String bestGraduateLine1= "Waiting to receive my final exam report";
	String bestGraduateLine2= "really nervous me. By the time I open";
	String bestGraduateLine3= "and read the results, I cannot stand";
	String bestGraduateLine4= "to jump and scream 'YEAAAAA',";
	String bestGraduateLine5= "I'm grduated as the best student!";
	String blankBestGraduate= "";
	String darlingLine1= "Now my focus is concentrated on";
	String darlingLine2= "my darling, I want a real future";
	String darlingLine3= "with him. I wanna get married with";
	String darlingLine4= "him, I want to be happy with him";
	String darlingLine5= "forever, I want to own him just";
	String darlingLine6= "for me forever!";
	String darlingLine7= "But will he marry me?";
	String darlingLine8= "I need to ask him, but ofcourse";
	String darlingLine9= "at the right moment, I also must";
	String darlingLine10= "convince him that I am the one";
	String darlingLine11= "for him.";
	String blankDarling= "";
	/**
	 * The happy-ending scene has eleven lines. The robbery and police passages that follow have
	 * four each and no title fields.
	 */
	String happyEndingTitle= "HAPPY ENDING";
	String happyEndingLine1= "Our wedding is the best thing";
	String happyEndingLine2= "I ever had.";
	String happyEndingLine3= "I had a wish and will fullfil it";
	String happyEndingLine4= "after maried with my love.";
	String happyEndingLine5= "Have a honeymoon at Valentine's day";
	String happyEndingLine6= "candle light dinner near Bali beach.";
	String happyEndingLine7= "Watching sun down at Bali beach";
	String happyEndingLine8= "together...";
	String happyEndingLine9= "My life after this moment will";
	String happyEndingLine10= "move forward like in paradise,";
	String happyEndingLine11= "sweet love till the end...";
	String blankHappyEnding= "";
	String robberyLine1= "When waiting stop light, a robber stole my rearview";
	String robberyLine2= "mirrors, the cost to replace it is quite burdening";
	String robberyLine3= "I will report this incident to police, hope the";
	String robberyLine4= "culprit will be arrested and I will ask for repay!";
	String policeLine1= "Oh my, police just stopping me!";
	String policeLine2= "It should that I'm just violate traffic!";
	String policeLine3= "Ok I must pay for what I've done,";
	String policeLine4= "I think I'm too tired and need a rest now!";
	/**
	 * Five New Objective titles follow, for job, graduate, princess, prince and enroll. Most
	 * groups end with a line that gives the instruction. The graduate group keeps its instruction
	 * in the separate graduateObjectiveLabel.
	 */
	String objectiveTitle= "Objective";
	String newObjectiveJobTitle= "New Objective: 'Got A Job'";
	String jobObjectiveLine1= "Almost everything in this live require credits,";
	String jobObjectiveLine2= "so first thing first your character must have";
	String jobObjectiveLine3= "steady income, which is by working.";
	String jobObjectiveLine4= "Read Newspaper then go interview!";
	String blankJobObjective1= "";
	String blankJobObjective2= "";
	String blankJobObjective3= "";
	String blankJobObjective4= "";
	String blankJobObjective5= "";
	String newObjectiveGraduateTitle= "New Objective: 'Graduate A College Major";
	String graduateObjectiveLine1= "To have more salary and higher job position";
	String graduateObjectiveLine2= "graduate a college's major is a must.";
	String blankGraduateObjective= "";
	String graduateObjectiveLabel= "Graduate a College's Major!";
	String newObjectivePrincessTitle= "New Objective: 'Princess Of A Life Time'";
	String princessLine1= "The Ultimate challenge of a girl's life";
	String princessLine2= "is getting married with a man she choose,";
	String princessLine3= "attracting him to marry you is challenging.";
	String princessLine4= "Make boyfriend ask for Married!";
	String newObjectivePrinceTitle= "New Objective: 'Find A Prince Charming'";
	String princeLine1= "Finding a right man to be a soul mate";
	String princeLine2= "is difficult enough, not to mention";
	String princeLine3= "how to manage the relationship.";
	String princeLine4= "Attract a man to be a boyfriend!";
	String newObjectiveEnrollTitle= "New Objective: 'Enroll A College's Major'";
	String enrollLine1= "To improve your character value on receiving";
	String enrollLine2= "income, she must have higher education.";
	String enrollLine3= "Higher tuition means higher income career.";
	String enrollLine4= "Save money, enroll major at college!";
	/**
	 * Three dating candidates follow, each an occupation field and two wish lines. nameLabel ends
	 * in a space, while occupationLabel and wishLabel end in a colon with no space.
	 */
	String datingButton= "Dating"; 
	String proposeButton= "Propose";
	String datingCandidateComputer= "Computer Science Student";
	String datingCandidateLine1= "I like a girl who has a very";
	String datingCandidateLine2= "high position in a company!";
	String datingCandidateSportTeacher= "Sport Teacher";
	String datingCandidateLine3= "I wish to drive the most";
	String datingCandidateLine4= "expensive sport car!";
	String datingCandidateManager= "Manager";
	String datingCandidateLine5= "I only like to live in a very";
	String datingCandidateLine6= "luxurious elite house!";
	String nameLabel= "Name: ";
	String occupationLabel= "Occupation:";
	String wishLabel= "Wish:";
	/**
	 * The four loveGap lines form one instruction. The 3 is fixed text, so a change to the limit
	 * needs this sentence edited.
	 */
	String loveGapLine1= "Tap on the gap to";
	String loveGapLine2= "prevent love from";
	String loveGapLine3= "wasted. If 3 wasted";
	String loveGapLine4= "dating will stop.";
	String collectLoveHint= "Collect lot of love!";
	/**
	 * The three reply messages are complete sentences. Nothing in this class chooses among them.
	 */
	String messagesTitle= "Messages";
	String loveMessage= "I LOVE YOU! My heart is only for you forever!";
	String likeMessage= "I do like you, but our relation need to improve first!";
	String convinceMessage= "I must convince my self first, do I really like you?";
	/**
	 * The married lines come in three two-field replies, each a complete answer. The debt and
	 * wedding-dress pairs after them are two more.
	 */
	String marriedTitle= "Married";
	String marriedLine1= "I'm crazy about you, but you are currently is not";
	String marriedLine2= "appealing enough for me!";
	String marriedLine3= "I love you, but I'm not ready for that kind of";
	String marriedLine4= "commitment, because I need to fullfill my wish first!";
	String marriedLine5= "We'll be together forever, we will became one and";
	String marriedLine6= "nothing can separate us till the end of time!";
	String debtLine1= "Honey you are in debt trouble, please fix";
	String debtLine2= "it first, I'm can't bail you out!";
	String weddingDressLine1= "You should bought a wedding dress";
	String weddingDressLine2= "before we can get a wedding!";
	/**
	 * The four update lines form one notice. The last line ends in a colon, so an address shown
	 * after it needs its own spacing.
	 */
	String updateLine1= "Update this game often to receive new content";
	String updateLine2= "such as new shoes, hair, dress, etc.";
	String updateLine3= "For hint, help, new info, blog, additional benefit or more";
	String updateLine4= "games please visit official site at:";
	String siteUrlLabel= "https://sites.google.com/site/examplegame/";
	String facebookUrl= "https://www.facebook.com/examplegame";
	String followHandleLabel= "Follow @examplegame";
	String recommendLine1= "Please don't forget to recommend this game to your friends";
	String recommendLine2= "also give rating and comments on Play Store, Thank You!";
	/**
	 * winPairsLine1 and winPairsLine2 form one sentence. congratulationTitle and
	 * objectiveAchievedTitle are stand-alone headings.
	 */
	String winPairsLine1= "You will win if you find all";
	String winPairsLine2= "pairs picture piece in time";
	String blankWinPairs= "";
	String congratulationTitle= "Congratulation";
	String objectiveAchievedTitle= "Objective Achieved";
	/**
	 * The five love-pest lines form one passage read in suffix order.
	 */
	String lovePestLine1= "Love Pest will eat your love sheet,";
	String lovePestLine2= "TAP quickly on them to rescue your";
	String lovePestLine3= "heart! The more you remove";
	String lovePestLine4= "the more LOVE reward";
	String lovePestLine5= "you will get!";
	String dollCollectionTitle= "Doll Collection";
	/**
	 * Eight labels begin with cheat. cheatMoneyLabel is display text with digit grouping and a
	 * plus sign, so Integer.parseInt would throw NumberFormatException on it unless those
	 * characters were removed first.
	 */
	String cheatBeManager= "Be Manager";
	String cheatLoveAllBoys= "Love All Boys";
	String cheatMoneyLabel= "$999,999,999+";
	String cheatGraduateAll= "Graduate All";
	String cheatPersonalityMax= "Personality Max";
	String cheatLoveRescue= "10+ Love Rescue";
	String cheatWinHighMath= "Win High Math";
	String cheatBuyHouse= "Buy House";
	String relationLabel= "Relation";
	/**
	 * Both suffixes begin with a space, so they read cleanly after a name joined straight on.
	 */
	String noBoyfriendSuffix= " is have no boyfriend";
	String hasBoyfriendSuffix= " is have a boyfriend";
	/**
	 * Six condition labels follow, and relationLabel sits above. freshLabel holds "Fresh" while
	 * the tutorial condition list says "Freshness", so the two are written differently.
	 */
	String moodLabel= "Mood";
	String mealLabel= "Meal";
	String freshLabel= "Fresh";
	String enduranceLabel= "Endurance";
	String healthLabel= "Health";
	String appealLabel= "Appeal";
	/**
	 * The four levels are declared from easiest to hardest. By the lock lines, Challenging needs a
	 * Casual win, which needs an Easy win first. This ordering exists here only in words.
	 */
	String difficultyLabel= "Difficulty";
	String difficultyEasy= "Easy";
	String difficultyCasual= "Casual";
	String difficultyChallenging= "Challenging";
	String difficultyExceptional= "Exceptional";
	String difficultyLockLine1= "You can only play higher difficulty game";
	String difficultyLockLine2= "if you already win on lower difficulty game!";
	String difficultyLockLine3= "So to play CASUAL DIFFICULTY you need to win";
	String difficultyLockLine4= "EASY DIFFICULTY first, etc.";
	String difficultyWinTitle= "CONGRATULATION";
	/**
	 * Ends in a space, so joining difficultyCasual gives "You win game with difficulty of Casual".
	 */
	String difficultyWinLine1= "You win game with difficulty of ";
	String difficultyWinLine2= "Your reward for completing this difficulty is:";

	/**
	 * difficultyWinLine3 and difficultyWinLine4 form one sentence naming the reward that
	 * difficultyWinLine2 introduces.
	 */
	String difficultyWinLine3= "A new difficulty level with more";
	String difficultyWinLine4= "challenging game awaits you!";
	/**
	 * The end-game lines quote NO and YES in upper case, while yesButton and noButton hold "Yes"
	 * and "No". They are separate literals.
	 */
	String endGameLine1= "Your current game is about to end, if you";
	String endGameLine2= "still want to play current game TAP on NO or";
	String endGameLine3= "TAP on YES to end current game and start a NEW game!";
	String endGameQuestion= "Do you wish to end your game?";
	String yesButton= "Yes";
	String noButton= "No";
	/**
	 * The 5 in garbageTaskLine3 is fixed text. No field holds the limit.
	 */
	String garbageTaskLine1= "Your task is to catch all kind of garbage thrown";
	String garbageTaskLine2= "by garbage thrower, but becareful of bomb!";
	String garbageTaskLine3= "You fail the task if 5 of garbages is wasted.";
	String getReadyTitle= "Get Ready!";
	/**
	 * The five cashier captions come before the cashier rule lines. The rule's "more than 3" means
	 * a fourth upset customer loses, going by the wording.
	 */
	String billButton= "Bill";
	String changeButton= "Change";
	String clearButton= "Clear";
	String resetButton= "Reset";
	String thankYouButton= "Thank You";
	String cashierLine1= "As cashier you must serve customer payment as";
	String cashierLine2= "quick as possible! If there is more than 3";
	String cashierLine3= "upset customer, you will lose the task.";
	/**
	 * By the wording, six correct tables win and four wrong tables lose, since both limits say
	 * "more than". The numbers are text only.
	 */
	String orderMatchLine1= "Match customer order, make sure no wrong or misorder.";
	String orderMatchLine2= "Win if match more than 5 tables and lose if wrong more";
	String orderMatchLine3= "than 3 tables.";
	String waitressHint= "You think waitress work is easy, try it!";
	/**
	 * correctLabel, wrongOrderLabel and misorderLabel each end in a colon and a space, so
	 * appending 4 to correctLabel gives "Correct: 4".
	 */
	String orderingLabel= "Ordering";
	String waitingLabel= "Waiting";
	String correctLabel= "Correct: ";
	String wrongOrderLabel= "Wrong Order: ";
	String misorderLabel= "Misorder: ";
	/**
	 * The internet title is a full sentence, followed by two lines that form one warning.
	 */
	String internetRequiredTitle= "Internet connection is required!";
	String internetLine1= "Must connect to WIFI or MOBILE DATA";
	String internetLine2= "or this game will stop working!";
	/**
	 * discountWeekLabel has no colon and no trailing space. It precedes one of six messages:
	 * noDiscountMessage or one of five deals. The percentages are fixed text and nothing here
	 * applies them to a price.
	 */
	String discountWeekLabel= "This week discount is";
	String noDiscountMessage= "Unfortunately nothing for this week";
	String discountRestaurantMessage= "Discount 50% at our restaurant!";
	String discountCafeMessage= "Sunbucks Cafe DISCOUNT 50%!";
	String saleCarsMessage= "Sale 10% for all cars";
	String saleHousesMessage= "Sale 10% for all houses";
	String discountCheckUpMessage= "Discount check up 50% at Hospital";
	/**
	 * The six heart task lines form one instruction read in suffix order, with the last field
	 * finishing the "warm them all" sentence.
	 */
	String heartTaskLine1= "Your task is to warm your boyfriend heart,";
	String heartTaskLine2= "so you must send your warm hearts to his";
	String heartTaskLine3= "heart. Tap on your pink heart then tap";
	String heartTaskLine4= "on another color heart to send your warm";
	String heartTaskLine5= "heart minions. You win if you can warm";
	String heartTaskLine6= "them all!";
	/**
	 * The prefix ends and the suffix begins with a space, so prefix plus itemLipstick plus suffix
	 * reads "Your Cosmetic Lipstick is run out!".
	 */
	String cosmeticLabelPrefix= "Your Cosmetic ";
	String cosmeticRunOutSuffix= " is run out!";
	/**
	 * rivalStoryLine1 to rivalStoryLine7 address the player in the second person. rivalStoryLine8
	 * to rivalStoryLine10 speak in the first person, so one numbered run holds two passages.
	 */
	String rivalStoryLine1= "He is your close friend now, but his";
	String rivalStoryLine2= "ex-girlfriend will not give up that easily,";
	String rivalStoryLine3= "she will try to retake him, just becareful!";
	String rivalStoryLine4= "If you see RED LOVE below your love mean";
	String rivalStoryLine5= "she implant her loves to your boyfriend's heart!";
	String rivalStoryLine6= "If RED love is reach it's full then";
	String rivalStoryLine7= "your boyfriend will switch heart to her!";
	String rivalStoryLine8= "I caught my boyfriend with his ex-girlfriend!";
	String rivalStoryLine9= "My heart is broken! But be patient, I'm not";
	String rivalStoryLine10= "going to give it up! I will fight!";
}
